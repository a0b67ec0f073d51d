/*
 * Enumeration of connection routing styles as EMF AbstractEnumerator literals, each pairing an int
 * code with a name. Unlike the anchor enumeration, both lookups return the literal for its own
 * code or name, and unknown input yields null. VALUES exposes the four literals as an unmodifiable
 * list in declaration order.
 */
package com.pelteno.diagrams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class RouterType extends AbstractEnumerator {
	public static final int DEFAULT = 0;

	public static final int MANUAL = 1;

	public static final int MANHATTAN = 2;

	public static final int GENERALIZATION_MANHATTAN = 3;

	public static final RouterType DEFAULT_LITERAL = new RouterType(DEFAULT, "Default");

	public static final RouterType MANUAL_LITERAL = new RouterType(MANUAL, "Manual");

	public static final RouterType MANHATTAN_LITERAL = new RouterType(MANHATTAN, "Manhattan");
	
	public static final RouterType GENERALIZATION_MANHATTAN_LITERAL = new RouterType(GENERALIZATION_MANHATTAN, "GeneralizationManhattan");
	
	private static final RouterType[] VALUES_ARRAY = new RouterType[] { DEFAULT_LITERAL,
			MANUAL_LITERAL, MANHATTAN_LITERAL, GENERALIZATION_MANHATTAN_LITERAL,};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Linear scan in VALUES_ARRAY order; equals is called on the stored name, so a null literal
	 * simply returns null.
	 */
	public static RouterType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RouterType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static RouterType get(int value) {
		switch (value) {
		case DEFAULT:
			return DEFAULT_LITERAL;
		case MANUAL:
			return MANUAL_LITERAL;
		case MANHATTAN:
			return MANHATTAN_LITERAL;
		case GENERALIZATION_MANHATTAN:
			return GENERALIZATION_MANHATTAN_LITERAL;			
		}
		return null;
	}

	/**
	 * Instances built through this public constructor are not in VALUES_ARRAY, so neither get
	 * method can return them.
	 */
	public RouterType(int value, String name) {
		super(value, name);
	}

} // RouterType
