/*
 * Type-safe yes/no enumeration on EMF's AbstractEnumerator: each value has an int code and a
 * literal, and can be looked up by literal.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The yes/no values of the process model's boolean attributes. The names are the literal texts
 * that a process document holds.
 */
public final class BpelYesNo extends AbstractEnumerator {

	public static final int YES_VALUE = 0;
	public static final int NO_VALUE = 1;

	private BpelYesNo(int value, String name) {
		super(value, name);
	}

	public static final BpelYesNo YES = new BpelYesNo(YES_VALUE, "yes");
	public static final BpelYesNo NO = new BpelYesNo(NO_VALUE, "no");

	/**
	 * getByName searches only this array, so a value left out of it cannot be found by name.
	 */
	private static final BpelYesNo[] VALUES_ARRAY = new BpelYesNo[] {
		YES, NO,
	};

	/**
	 * The match is exact and case-sensitive on "yes", "no". Any other name, or null, returns null.
	 */
	public static BpelYesNo getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			BpelYesNo result = VALUES_ARRAY[i];
			// toString returns the name given to the constructor; equals with a null argument is
			// false, so null falls through to the final return.
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}
}
