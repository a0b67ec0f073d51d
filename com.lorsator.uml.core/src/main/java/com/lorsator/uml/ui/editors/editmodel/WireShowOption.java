/*
 * EMF enumerator of wire kinds a diagram can show, whose values are single bit flags that callers
 * combine into one int selection mask. The static supports methods each test a mask for one flag
 * and treat the full mask as showing everything, while isNone detects the empty mask. getByName
 * and getByValue map a literal name or exact value back to one of the six shared constants, which
 * VALUES lists in declaration order.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class WireShowOption extends AbstractEnumerator {

	public static final int NONE_VALUE = 0;
	public static final int INHERITANCE_VALUE = 1;
	public static final int ASSOCIATION_VALUE = 2;
	public static final int DEPENDANCE_VALUE = 4;
	public static final int INDICATION_VALUE = 8;
	/**
	 * Sum of the four flags, 1+2+4+8, so ALL_VALUE has every flag bit set.
	 */
	public static final int ALL_VALUE = 15;

	private WireShowOption(int value, String name) {
		super(value, name);
	}
	public static final WireShowOption NONE = new WireShowOption(NONE_VALUE, "none");
	public static final WireShowOption INHERITANCE = new WireShowOption(INHERITANCE_VALUE, "inheritance");
	public static final WireShowOption ASSOCIATION = new WireShowOption(ASSOCIATION_VALUE, "association");
	public static final WireShowOption DEPENDANCE = new WireShowOption(DEPENDANCE_VALUE, "dependance");
	public static final WireShowOption INDICATION = new WireShowOption(INDICATION_VALUE, "indication");
	public static final WireShowOption ALL = new WireShowOption(ALL_VALUE, "all");

	private static final WireShowOption[] VALUES_ARRAY = new WireShowOption[] {
		NONE, INHERITANCE, ASSOCIATION, DEPENDANCE, INDICATION, ALL,
	};
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	/**
	 * A mask of 6 (association plus dependance) gives 6 & 2 = 2, so this returns true, while
	 * supportsInheritance returns false for the same mask because 6 & 1 is 0.
	 */
	public static boolean supportsAssociation(int selections) {
		boolean show = false;
		if(ALL_VALUE == selections) {
			show = true;
		} else if((selections & ASSOCIATION_VALUE) > 0) {
			show = true;
		}
		return show;
	}
	
	public static boolean supportsDependance(int selections) {
		boolean show = false;
		if(ALL_VALUE == selections) {
			show = true;
		} else if((selections & DEPENDANCE_VALUE) > 0) {
			show = true;
		}
		return show;
	}
	
	public static boolean supportsIndication(int selections) {
		boolean show = false;
		if(ALL_VALUE == selections) {
			show = true;
		} else if((selections & INDICATION_VALUE) > 0) {
			show = true;
		}
		return show;
	}
	
	public static boolean supportsInheritance(int selections) {
		boolean show = false;
		if(ALL_VALUE == selections) {
			show = true;
		} else if((selections & INHERITANCE_VALUE) > 0) {
			show = true;
		}
		return show;
	}
	
	/**
	 * True only for an exactly zero mask; any set bit, even one no constant names, makes it false.
	 */
	public static boolean isNone(int selections) {
		boolean show = false;
		if(NONE_VALUE == selections) {
			show = true;
		}
		return show;
	}
	
	/**
	 * Matches the literal name case-sensitively through toString, which returns the enumerator
	 * name; a null or unknown name yields null.
	 */
	public static WireShowOption getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			WireShowOption result = VALUES_ARRAY[i];
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Only exact constant values map to a literal; a combined mask such as 6 falls through and
	 * returns null.
	 */
	public static WireShowOption getByValue(int value) {
		switch (value) {
			case NONE_VALUE: return NONE;
			case INHERITANCE_VALUE: return INHERITANCE;
			case ASSOCIATION_VALUE: return ASSOCIATION;
			case DEPENDANCE_VALUE: return DEPENDANCE;
			case INDICATION_VALUE: return INDICATION;
			case ALL_VALUE: return ALL;
		}
		return null;
	}
}
