package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Aggregation types
 */

public final class AggregationType extends AbstractEnumerator {

	/**
	 * Private, so the three constants below are the only instances.
	 */
	private AggregationType(int value, String name) {
		super(value, name);
	}

    /**
     * No type value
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

	public static final AggregationType NONE = new AggregationType(NONE_CODE, "None");
	/**
	 * getByName compares against these exact strings, so a lookup must use the spelling written
	 * here.
	 */
	public static final AggregationType AGGREGATION = new AggregationType(AGGREGATION_CODE, "Aggregration");
	public static final AggregationType COMPOSITION = new AggregationType(COMPOSITION_CODE, "Composition");

	/**
	 * Order matches the codes 0, 1, 2, so VALUES[code] is the constant for that code.
	 */
	private static final AggregationType VALUES[] = {
		NONE,
		AGGREGATION,
		COMPOSITION,
	};

    /**
     * The list of possible values
     */
	public static final List LITERALS = Collections.unmodifiableList(Arrays.asList(VALUES));

	/**
	 * Returns the AggregationType with the given name, or null if there is no such AggregationType.
	 */
	public static AggregationType getByName(String name) {
		// Linear scan. A null or unknown name matches nothing and yields null, because
		// equals(null) is false.
		for (int index = 0; index < VALUES.length; index++) {
			AggregationType type = VALUES[index];
			if (type.toString().equals(name)) {
				return type;
			}
		}
		return null;
		
	}

	/**
	 * Returns the AggregationType with the given value, or null if there is no such AggregationType.
	 */
	public static AggregationType getByValue(int value) {
		// Any code other than 0, 1 or 2 falls through to null.
		switch (value) {
			case NONE_CODE:
				return NONE;
			case AGGREGATION_CODE:
				return AGGREGATION;
			case COMPOSITION_CODE:
				return COMPOSITION;
		}
		return null;
	}
}
