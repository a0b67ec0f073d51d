/*
 * Defines a fixed set of pull categories as EMF enumerator constants, each pairing an int value
 * with a display name. Lookups go by name or by value, through the ordered array or a switch. The
 * array holds the constants in value order 0 to 4, so a constant's index equals its value.
 */
package com.lorsator.uml.jdt.merge;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public class PullCategory extends AbstractEnumerator {
	public static final int BLANK_VALUE = 0;
	public static final PullCategory NONE = new PullCategory(BLANK_VALUE, "");
	public static final int JAVADOC_VALUE = 1;
	public static final PullCategory JAVADOC = new PullCategory(JAVADOC_VALUE, "Javadoc");
	public static final int MODIFIERS_VALUE = 2;
	public static final PullCategory MODIFIERS = new PullCategory(MODIFIERS_VALUE, "Modifiers");
	public static final int ANNOTATIONS_VALUE = 3;
	public static final PullCategory ANNOTATIONS = new PullCategory(ANNOTATIONS_VALUE, "Annotations");
	public static final int USER_DEFINED_VALUE = 4;
	public static final PullCategory USER_DEFINED = new PullCategory(USER_DEFINED_VALUE, "UserDefined");
	private static final PullCategory[] ORDERED_CATEGORIES = {NONE, JAVADOC, MODIFIERS, ANNOTATIONS, USER_DEFINED};
	public static final List ALL_CATEGORIES = Collections.unmodifiableList(Arrays.asList(ORDERED_CATEGORIES));
	
	private PullCategory(int value, String name) {
		super(value, name);
	}
	
	public static PullCategory fromName(String name) {
		PullCategory category = null;
		for (int i = 0; i < ORDERED_CATEGORIES.length; i++) {
			category = ORDERED_CATEGORIES[i];
			// Compares the enumerator's name, so "Modifiers" gives MODIFIERS and the empty string
			// gives NONE. The case must match exactly.
			if (category.toString().equals(name))
				break;
			// Cleared on a miss so that an unmatched name returns null rather than the last
			// constant.
			category = null;
		}
		return category;
	}
	
	public static PullCategory fromValue(int value) {
		switch(value) {
			case BLANK_VALUE: return NONE;
			case JAVADOC_VALUE: return JAVADOC;
			case MODIFIERS_VALUE: return MODIFIERS;
			case ANNOTATIONS_VALUE: return ANNOTATIONS;
			case USER_DEFINED_VALUE: return USER_DEFINED;
		}
		// Any value outside 0 to 4, such as 7, throws an error with the value as its message
		// instead of returning null.
		throw new UnknownError(String.valueOf(value));
	}
}
