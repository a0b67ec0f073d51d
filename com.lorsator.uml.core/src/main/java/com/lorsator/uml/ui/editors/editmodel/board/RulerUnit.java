/*
 * EMF enumerator of ruler measurement units, with inch, cm and pixel numbered 0 to 2 and listed in
 * that order in the unmodifiable VALUES list. Lookup goes by literal name or by integer value, and
 * both lookups return null when nothing matches.
 */
package com.lorsator.uml.ui.editors.editmodel.board;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class RulerUnit extends AbstractEnumerator {

	public static final int INCH_VALUE = 0;
	public static final int CM_VALUE = 1;
	public static final int PIXEL_VALUE = 2;

	private RulerUnit(int value, String name) {
		super(value, name);
	}
	public static final RulerUnit INCH = new RulerUnit(INCH_VALUE, "inch");
	public static final RulerUnit CM = new RulerUnit(CM_VALUE, "cm");
	public static final RulerUnit PIXEL = new RulerUnit(PIXEL_VALUE, "pixel");

	private static final RulerUnit[] VALUES_ARRAY = new RulerUnit[] {
		INCH, CM, PIXEL,
	};
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares each literal's name through toString, case-sensitively; a null name never matches.
	 */
	public static RulerUnit getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RulerUnit result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any value outside 0 to 2, for example 3, falls through the switch and returns null.
	 */
	public static RulerUnit getByValue(int value) {
		switch (value) {
			case INCH_VALUE: return INCH;
			case CM_VALUE: return CM;
			case PIXEL_VALUE: return PIXEL;
		}
		return null;
	}
}
