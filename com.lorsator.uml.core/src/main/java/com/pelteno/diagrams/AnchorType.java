/*
 * Type-safe enumeration of connection anchor kinds built on EMF's AbstractEnumerator, pairing int
 * codes with named literal instances and exposing them as an unmodifiable VALUES list in
 * declaration order. Both lookups turn Automatic into the ChopBox literal, so AUTOMATIC_LITERAL is
 * never returned by either get method.
 */
package com.pelteno.diagrams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class AnchorType extends AbstractEnumerator {
	public static final int AUTOMATIC = 0;

	public static final int FIXED_AT_EDGE = 1;

	public static final int CHOP_BOX = 2;

	public static final AnchorType AUTOMATIC_LITERAL = new AnchorType(AUTOMATIC, "Automatic");

	public static final AnchorType FIXED_AT_EDGE_LITERAL = new AnchorType(FIXED_AT_EDGE, "FixedAtEdge");

	public static final AnchorType CHOP_BOX_LITERAL = new AnchorType(CHOP_BOX, "ChopBox");

	private static final AnchorType[] VALUES_ARRAY = new AnchorType[] { AUTOMATIC_LITERAL, FIXED_AT_EDGE_LITERAL,
			CHOP_BOX_LITERAL, };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares literal with each value's toString in VALUES_ARRAY order and returns null when
	 * nothing matches; a null literal throws NullPointerException at the first equals call.
	 */
	public static AnchorType get(String literal) {
		// Automatic is resolved as ChopBox
		if (literal.equals(AUTOMATIC_LITERAL.toString())) literal = CHOP_BOX_LITERAL.toString(); 
		
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AnchorType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static AnchorType get(int value) {
		switch (value) {
		case AUTOMATIC:
			// Code 0 gives ChopBox, just like the string lookup; any code outside 0..2 falls
			// through to null.
			return CHOP_BOX_LITERAL;
		case FIXED_AT_EDGE:
			return FIXED_AT_EDGE_LITERAL;
		case CHOP_BOX:
			return CHOP_BOX_LITERAL;
		}
		return null;
	}

	private AnchorType(int value, String name) {
		super(value, name);
	}

} // AnchorType
