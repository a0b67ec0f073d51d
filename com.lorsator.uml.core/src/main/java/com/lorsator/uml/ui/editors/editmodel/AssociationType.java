package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Association types
 */

public final class AssociationType extends AbstractEnumerator {

	private AssociationType(int value, String name) {
		super(value, name);
	}

    /**
     * Association type value
     */
	public static final int NONE_CODE = 0;

    /**
     * Aggregation type value
     */
	public static final int AGGREGATION_CODE = 1;

    /**
     * Composition type value
     */
	public static final int COMPOSITION_CODE = 2;

	/**
	 * Code 0 stands for plain association here, under the NONE_CODE name.
	 */
	public static final AssociationType ASSOCIATION = new AssociationType(NONE_CODE, "Association");
	public static final AssociationType AGGREGATION = new AssociationType(AGGREGATION_CODE, "Aggregation");
	public static final AssociationType COMPOSITION = new AssociationType(COMPOSITION_CODE, "Composition");

	/**
	 * Order matches the codes 0, 1, 2, so VALUES[code] is the constant for that code.
	 */
	private static final AssociationType VALUES[] = {
		ASSOCIATION,
		AGGREGATION,
		COMPOSITION,
	};

    /**
     * The list of possible values
     */
	public static final List LITERALS = Collections.unmodifiableList(Arrays.asList(VALUES));

	/**
	 * Returns the AssociationType with the given name, or null if there is no such AssociationType.
	 */
	public static AssociationType getByName(String name) {
		// Linear scan. A null or unknown name matches nothing and yields null.
		for (int index = 0; index < VALUES.length; index++) {
			AssociationType type = VALUES[index];
			if (type.toString().equals(name)) {
				return type;
			}
		}
		return null;
		
	}

	/**
	 * Returns the AssociationType with the given value, or null if there is no such AssociationType.
	 */
	public static AssociationType getByValue(int value) {
		// Any code other than 0, 1 or 2 falls through to null.
		switch (value) {
			case NONE_CODE:
				return ASSOCIATION;
			case AGGREGATION_CODE:
				return AGGREGATION;
			case COMPOSITION_CODE:
				return COMPOSITION;
		}
		return null;
	}
}
