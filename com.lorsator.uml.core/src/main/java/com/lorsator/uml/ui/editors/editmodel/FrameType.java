/*
 * Defines the fixed set of frame kinds as EMF enumerator constants, each pairing an int code with
 * the short keyword a diagram stores. The fifteen distinct instances are created once in static
 * fields. Every other constant is an alias for one of them, so == holds across names. VALUES lists
 * the instances in code order and backs LITERALS and both lookups, while NAMES holds only the
 * twelve operator keywords. The static fields must keep their textual order, because each
 * initializer reads constants declared above it.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Frame types: the twelve combined fragment operators, the ref frame and the two frames that
 * enclose a whole diagram. The name of a type is its short keyword, e.g. "alt" or "brk"; it is
 * what a saved diagram stores and what FrameDialog offers in its type combo.
 */

public final class FrameType extends AbstractEnumerator {

	/**
	 * Private, so the constants below are the only instances.
	 */
	private FrameType(int value, String name) {
		// AbstractEnumerator keeps the code and the keyword, which getValue and getName return.
		super(value, name);
	}

	/**
	 * Alternative fragment value. FrameDialog gives it compartment fields.
	 */
	public static final int ALT_CODE = 0;

	/**
	 * Loop fragment value. FrameDialog gives it iteration fields.
	 */
	public static final int LOOP_CODE = 1;

	/**
	 * Codes run from 0 with no gaps and VALUES is indexed by them, so a new code must take the
	 * next number and its constant must go at that position.
	 */
	public static final int OPT_CODE = 2;

	/**
	 * Parallel fragment value. FrameDialog gives it compartment fields.
	 */
	public static final int PAR_CODE = 3;

	/**
	 * Critical region value
	 */
	public static final int REGION_CODE = 4;

	public static final int BREAK_CODE = 5;

	/**
	 * Weak sequencing value
	 */
	public static final int SEQ_CODE = 6;

	/**
	 * Strict sequencing value
	 */
	public static final int STRICT_CODE = 7;

	/**
	 * Negative fragment value
	 */
	public static final int NEG_CODE = 8;

	/**
	 * NAMES stops after CONSIDER_CODE, so codes 12 to 14 never appear in it.
	 */
	public static final int ASSERT_CODE = 9;

	public static final int IGNORE_CODE = 10;

	public static final int CONSIDER_CODE = 11;

	/**
	 * Interaction use (ref) value. Ref frames are built by their own FrameDialog constructor.
	 */
	public static final int REF_CODE = 12;

	/**
	 * Value of the frame that encloses a whole sequence diagram
	 */
	public static final int INTERACTION_CODE = 13;

	/**
	 * Value of the frame that encloses a whole collaboration (communication) diagram
	 */
	public static final int COMMUNICATION_CODE = 14;

	/**
	 * Each keyword must be unique among the fifteen, since getByName returns the first match in
	 * code order and a second equal name would be hidden.
	 */
	public static final FrameType ALT = new FrameType(ALT_CODE, "alt");
	public static final FrameType LOOP = new FrameType(LOOP_CODE, "loop");
	public static final FrameType OPT = new FrameType(OPT_CODE, "opt");
	public static final FrameType PAR = new FrameType(PAR_CODE, "par");
	/**
	 * FrameDialog and CombinedFragmentCommand use these exact keywords, so a lookup must use the
	 * spelling written here.
	 */
	public static final FrameType REGION = new FrameType(REGION_CODE, "reg");
	public static final FrameType BREAK = new FrameType(BREAK_CODE, "brk");
	public static final FrameType SEQ = new FrameType(SEQ_CODE, "seq");
	public static final FrameType STRICT = new FrameType(STRICT_CODE, "stct");
	public static final FrameType NEG = new FrameType(NEG_CODE, "neg");
	public static final FrameType ASSERT = new FrameType(ASSERT_CODE, "asrt");
	public static final FrameType IGNORE = new FrameType(IGNORE_CODE, "ign");
	public static final FrameType CONSIDER = new FrameType(CONSIDER_CODE, "cons");
	/**
	 * FrameDialog keys the ref values by this name, "ref".
	 */
	public static final FrameType REF = new FrameType(REF_CODE, "ref");
	/**
	 * The diagram frames are stored as "sd" and "com"; fromKeyword("SD") finds INTERACTION because
	 * case is ignored there, while getByName("SD") returns null.
	 */
	public static final FrameType INTERACTION = new FrameType(INTERACTION_CODE, "sd");
	public static final FrameType COMMUNICATION = new FrameType(COMMUNICATION_CODE, "com");

	/**
	 * The critical region, under the name of its UML operator
	 */
	public static final FrameType CRITICAL = REGION;

	/**
	 * The frame of a whole sequence diagram, under the names its users give it: the diagram frame
	 * that holds the instances, never opens a dialog, takes its parent's size, is kept while wires
	 * are relinked, has its children selected with it, and shows no operator and no brackets
	 * around its compartment kinds.
	 */
	public static final FrameType DIAGRAM = INTERACTION;
	/**
	 * Aliases add no instance, so neither lookup finds them by their field name:
	 * fromKeyword("DIAGRAM") is null, and DIAGRAM == NESTED is true.
	 */
	public static final FrameType DIAGRAM_FRAME = INTERACTION;
	public static final FrameType NESTED = INTERACTION;
	public static final FrameType CONTAINER = INTERACTION;
	public static final FrameType LOCKED = INTERACTION;
	public static final FrameType PLAIN = INTERACTION;
	public static final FrameType UNLABELED = INTERACTION;
	public static final FrameType CONDITION_ONLY = INTERACTION;

	/**
	 * The frame of a whole collaboration diagram, under the names its users give it
	 */
	public static final FrameType FRAME = COMMUNICATION;
	public static final FrameType UNLABELED_SECONDARY = COMMUNICATION;

	/**
	 * The short names its users give the types, one letter each in code order (E is alt, F loop,
	 * ... Z the sequence diagram frame); A is the default, the first literal.
	 */
	public static final FrameType A = ALT;
	public static final FrameType E = ALT;
	public static final FrameType F = LOOP;
	public static final FrameType G = OPT;
	public static final FrameType H = PAR;
	public static final FrameType J = REGION;
	public static final FrameType L = BREAK;
	public static final FrameType N = SEQ;
	public static final FrameType P = STRICT;
	public static final FrameType R = NEG;
	public static final FrameType T = ASSERT;
	public static final FrameType V = IGNORE;
	public static final FrameType X = CONSIDER;
	public static final FrameType Y = REF;
	public static final FrameType Z = INTERACTION;

	/**
	 * Order matches the codes 0 to 14, so VALUES[code] is the constant for that code.
	 */
	private static final FrameType VALUES[] = {
		ALT,
		LOOP,
		OPT,
		PAR,
		REGION,
		BREAK,
		SEQ,
		STRICT,
		NEG,
		ASSERT,
		IGNORE,
		CONSIDER,
		REF,
		INTERACTION,
		COMMUNICATION,
	};

	/**
	 * The list of possible values
	 */
	public static final List LITERALS = Collections.unmodifiableList(Arrays.asList(VALUES));

	/**
	 * Names of the twelve combined fragment operators, in code order; FrameDialog fills its type
	 * combo with them.
	 */
	public static final String[] NAMES = {
		ALT.getName(),
		LOOP.getName(),
		OPT.getName(),
		PAR.getName(),
		REGION.getName(),
		BREAK.getName(),
		SEQ.getName(),
		STRICT.getName(),
		NEG.getName(),
		ASSERT.getName(),
		IGNORE.getName(),
		CONSIDER.getName(),
	};

	/**
	 * Returns the FrameType with the given name, or null if there is no such FrameType.
	 */
	public static FrameType getByName(String name) {
		// Linear search over the fifteen instances in code order; the match is exact and case
		// sensitive, through toString, which gives the enumerator's name.
		for (int index = 0; index < VALUES.length; index++) {
			FrameType type = VALUES[index];
			// Calling equals on the stored name means a null argument matches nothing instead of
			// throwing, and the method returns null.
			if (type.toString().equals(name)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Returns the FrameType whose keyword matches the given one, ignoring case, or null if there
	 * is no such FrameType.
	 */
	public static FrameType fromKeyword(String keyword) {
		for (int index = 0; index < VALUES.length; index++) {
			FrameType type = VALUES[index];
			// equalsIgnoreCase returns false for null, so a null keyword ends in the null result;
			// "Alt" and "ALT" both give ALT.
			if (type.getName().equalsIgnoreCase(keyword)) {
				return type;
			}
		}
		return null;
	}
}
