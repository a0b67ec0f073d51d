/*
 * Two-constant EMF enumeration: each constant pairs an int code with its literal, and getByName
 * maps a literal back to its constant by scanning VALUES_ARRAY.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The role side of a partner link that an element refers to. The names are the literal texts
 * that a process document holds.
 */
public final class TRoles extends AbstractEnumerator {

	public static final int MY_ROLE_VALUE = 0;
	public static final int PARTNER_ROLE_VALUE = 1;

	private TRoles(int value, String name) {
		super(value, name);
	}

	public static final TRoles MY_ROLE = new TRoles(MY_ROLE_VALUE, "myRole");
	public static final TRoles PARTNER_ROLE = new TRoles(PARTNER_ROLE_VALUE, "partnerRole");

	/**
	 * getByName searches only this array, so any new constant must be listed here too or it can
	 * never be found by name.
	 */
	private static final TRoles[] VALUES_ARRAY = new TRoles[] {
		MY_ROLE, PARTNER_ROLE,
	};

	/**
	 * The match is exact and case-sensitive on "myRole", "partnerRole". Any other name, or null, returns null.
	 */
	public static TRoles getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			TRoles result = VALUES_ARRAY[i];
			// AbstractEnumerator's toString is the literal, and calling equals on that literal
			// keeps a null name from throwing.
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}
}
