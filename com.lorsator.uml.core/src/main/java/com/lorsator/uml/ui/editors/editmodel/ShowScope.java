package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Show Scope</b></em>',
 */
public final class ShowScope extends AbstractEnumerator
{
	/**
	 * The values do not follow declaration order: IN_DIAGRAM is 0, ALL 1, IN_PACKAGE 2 and
	 * IN_PROJECT 3. SCOPE_ARRAY and SCOPES list the literals in declaration order, not by value.
	 */
	public static final int IN_PACKAGE_VALUE = 2;
	public static final int ALL_VALUE = 1;
	public static final int IN_DIAGRAM_VALUE = 0;
	public static final int IN_PROJECT_VALUE = 3;


	/**
	 * Only this class can construct instances.
	 */
	private ShowScope(int value, String name)
	{
		super(value, name);
	}


	/**
	 * The 'In Package' literal object.
	 */
	public static final ShowScope IN_PACKAGE = new ShowScope(IN_PACKAGE_VALUE, "InPackage");


	/**
	 * The 'All' literal object.
	 */
	public static final ShowScope ALL = new ShowScope(ALL_VALUE, "All");


	/**
	 * The 'In Diagram' literal object.
	 */
	public static final ShowScope IN_DIAGRAM = new ShowScope(IN_DIAGRAM_VALUE, "InDiagram");


	/**
	 * The 'In Project' literal object.
	 */
	public static final ShowScope IN_PROJECT = new ShowScope(IN_PROJECT_VALUE, "InProject");


	/**
	 * An array of all the 'Show Scope' enumerators.
	 */
	private static final ShowScope[] SCOPE_ARRAY =
		new ShowScope[] { IN_PACKAGE, ALL, IN_DIAGRAM, IN_PROJECT };


	/**
	 * A public read-only list of all the 'Show Scope' enumerators.
	 */
	public static final List SCOPES = Collections.unmodifiableList(Arrays.asList(SCOPE_ARRAY));


	/**
	 * Returns the 'Show Scope' literal with the specified literal value.
	 */
	public static ShowScope fromLiteral(String literal)
	{
		// Exact, case-sensitive match on names such as "InPackage"; an unknown name gives null.
		for ( int i = 0; i < SCOPE_ARRAY.length; ++i )
		{
			ShowScope scope = SCOPE_ARRAY[i];
			if ( scope.toString().equals(literal) ) return scope;
		}
		return null;
	}


	/**
	 * Returns the 'Show Scope' literal with the specified integer value.
	 */
	public static ShowScope fromValue(int value)
	{
		// Any value outside 0 to 3 gives null.
		switch (value) {
			case IN_PACKAGE_VALUE:
				return IN_PACKAGE;

			case ALL_VALUE:
				return ALL;

			case IN_DIAGRAM_VALUE:
				return IN_DIAGRAM;

			case IN_PROJECT_VALUE:
				return IN_PROJECT;
		}
		return null;
	}

}
