package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Show Hide Compartments Option</b></em>',
 */
public final class ShowHideCompartmentsOption extends AbstractEnumerator
{
	/*
	 * Constants
	 */
	public static final int NONE_FLAG = 0;
	/**
	 * The flags are single bits that callers combine, so 3 means attributes and methods.
	 */
	public static final int ATTRIBUTES_FLAG = 1;
	public static final int METHODS_FLAG = 2;
	public static final int LITERALS_FLAG = 4;  
	/**
	 * ALL_FLAGS is 1 | 2 | 4 = 7.
	 */
	public static final int ALL_FLAGS = ATTRIBUTES_FLAG | METHODS_FLAG | LITERALS_FLAG;


	/**
	 * Only this class can construct instances.
	 */
	private ShowHideCompartmentsOption(int value, String name)
	{
		super(value, name);
	}


	/**
	 * The 'None' literal object.
	 */
	public static final ShowHideCompartmentsOption NONE = new ShowHideCompartmentsOption(NONE_FLAG, "none");


	/**
	 * The 'Attributes' literal object.
	 */
	public static final ShowHideCompartmentsOption ATTRIBUTES = new ShowHideCompartmentsOption(ATTRIBUTES_FLAG, "attributes");


	/**
	 * The 'Methods' literal object.
	 */
	public static final ShowHideCompartmentsOption METHODS = new ShowHideCompartmentsOption(METHODS_FLAG, "methods");


	/**
	 * The 'Literals' literal object.
	 */
	public static final ShowHideCompartmentsOption LITERALS = new ShowHideCompartmentsOption(LITERALS_FLAG, "literals");


	/**
	 * The 'All' literal object.
	 */
	public static final ShowHideCompartmentsOption ALL = new ShowHideCompartmentsOption(ALL_FLAGS, "all");


	/**
	 * An array of all the 'Show Hide Compartments Option' enumerators.
	 */
	private static final ShowHideCompartmentsOption[] OPTIONS_ARRAY =
		new ShowHideCompartmentsOption[] { NONE, ATTRIBUTES, METHODS, LITERALS, ALL};


	/**
	 * A public read-only list of all the 'Show Hide Compartments Option' enumerators.
	 */
	public static final List OPTIONS = Collections.unmodifiableList(Arrays.asList(OPTIONS_ARRAY));


	/**
	 * Get the flag indicating whether the attributes compartment should be shown.
	 */
	public static boolean showsAttributes(int options)
	{
		// True whenever bit 1 is set, so 1, 3, 5 and 7 all show attributes.
		if ( options == ALL_FLAGS ) return true;
		if ( (options & ATTRIBUTES_FLAG) > 0) return true;
		return false;
	}


	/**
	 * Get the flag indicating whether the methods compartment should be shown.
	 */
	public static boolean showsMethods(int options)
	{
		// True whenever bit 2 is set, so 2, 3, 6 and 7 all show methods.
		if ( options == ALL_FLAGS ) return true;
		if ( (options & METHODS_FLAG) > 0) return true;
		return false;
	}


	/**
	 * Get the flag indicating whether the literals compartment should be shown.
	 */
	public static boolean showsLiterals(int options)
	{
		// True whenever bit 4 is set, so 4, 5, 6 and 7 all show literals.
		if ( options == ALL_FLAGS ) return true;
		if ( (options & LITERALS_FLAG) > 0) return true;
		return false;
	}


	/**
	 * Get the flag indicating whether all of the compartments should be hidden.
	 */
	public static boolean isNone(int options)
	{
		// Only exactly 0 counts as none; every other value, including unknown bits, does not.
		if ( options == NONE_FLAG ) return true;
		return false;
	}


	/**
	 * Returns the 'Show Hide Compartments Option' literal with the specified literal value.
	 */
	public static ShowHideCompartmentsOption fromLiteral(String literal)
	{
		// Matches the lowercase names such as "methods" exactly and case-sensitively; an unknown
		// name gives null.
		for ( int i = 0; i < OPTIONS_ARRAY.length; ++i )
		{
			ShowHideCompartmentsOption option = OPTIONS_ARRAY[i];
			if ( option.toString().equals(literal) ) return option;
		}
		return null;
	}


	/**
	 * Returns the 'Show Hide Compartments Option' literal with the specified integer value.
	 */
	public static ShowHideCompartmentsOption fromValue(int value)
	{
		// Only the five declared values map to a literal; combined flags such as 3 or 6 return
		// null, although the show methods accept them.
		switch (value) {
			case NONE_FLAG:
				return NONE;
			case ATTRIBUTES_FLAG:
				return ATTRIBUTES;
			case METHODS_FLAG:
				return METHODS;
			case LITERALS_FLAG:
				return LITERALS;
			case ALL_FLAGS:
				return ALL;
		}
		return null;
	}

}
