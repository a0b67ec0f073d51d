package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Statement Type</b></em>',
 */
public final class StatementType extends AbstractEnumerator
{
	/*
	 * Constants
	 */
	public static final int NONE_CODE = 0;  
	/**
	 * Codes 0 to 8 match the positions in TYPES_ARRAY, so TYPES.get(code) gives the same literal
	 * as fromValue(code).
	 */
	public static final int IF_CODE = 1;  
	public static final int ELSE_CODE = 2; 
	public static final int FOR_CODE = 3;  
	public static final int WHILE_CODE = 4;  
	public static final int DO_WHILE_CODE = 5;  
	public static final int SWITCH_CODE = 6;  
	public static final int CASE_CODE = 7;  
	public static final int DEFAULT_CASE_CODE = 8;  


	/**
	 * Only this class can construct instances.
	 */
	private StatementType(int value, String name)
	{
		super(value, name);
	}


	/**
	 * The 'None' literal object.
	 */
	public static final StatementType NONE = new StatementType(NONE_CODE, "none");


	/**
	 * The 'If' literal object.
	 */
	public static final StatementType IF = new StatementType(IF_CODE, "if");


	/**
	 * The 'Else' literal object.
	 */
	public static final StatementType ELSE = new StatementType(ELSE_CODE, "else");


	/**
	 * The 'For' literal object.
	 */
	public static final StatementType FOR = new StatementType(FOR_CODE, "for");


	/**
	 * The 'While' literal object.
	 */
	public static final StatementType WHILE = new StatementType(WHILE_CODE, "while");


	/**
	 * The 'Do...while' literal object.
	 */
	public static final StatementType DO_WHILE = new StatementType(DO_WHILE_CODE, "do ... while");


	/**
	 * The 'Switch' literal object.
	 */
	public static final StatementType SWITCH = new StatementType(SWITCH_CODE, "Switch");


	/**
	 * The 'Case' literal object.
	 */
	public static final StatementType CASE = new StatementType(CASE_CODE, "Case");


	/**
	 * The 'Default Case' literal object.
	 */
	public static final StatementType DEFAULT_CASE = new StatementType(DEFAULT_CASE_CODE, "DefaultCase");


	/**
	 * An array of all the 'Statement Type' enumerators.
	 */
	private static final StatementType[] TYPES_ARRAY =
		new StatementType[] {
				NONE, IF, ELSE, FOR, WHILE, DO_WHILE, SWITCH, CASE, DEFAULT_CASE };


	/**
	 * A public read-only list of all the 'Statement Type' enumerators.
	 */
	public static final List TYPES = Collections.unmodifiableList(Arrays.asList(TYPES_ARRAY));


	/**
	 * Returns the 'Statement Type' literal with the specified literal value.
	 */
	public static StatementType fromLiteral(String literal)
	{
		// Matching is case-sensitive and the names mix cases ("if", "Switch", "DefaultCase"). "do
		// ... while" contains spaces, so a literal must be given exactly as declared.
		for ( int i = 0; i < TYPES_ARRAY.length; ++i )
		{
			StatementType statement = TYPES_ARRAY[i];
			if ( statement.toString().equals(literal) ) return statement;
		}
		return null;
	}


	/**
	 * Returns the 'Statement Type' literal with the specified integer value.
	 */
	public static StatementType fromValue(int value)
	{
		// Any code outside 0 to 8 gives null.
		switch (value) {
			case NONE_CODE:
				return NONE;
			case IF_CODE:
				return IF;
			case ELSE_CODE:
				return ELSE;
			case FOR_CODE:
				return FOR;
			case WHILE_CODE:
				return WHILE;
			case DO_WHILE_CODE:
				return DO_WHILE;
			case SWITCH_CODE:
				return SWITCH;
			case CASE_CODE:
				return CASE;
			case DEFAULT_CASE_CODE:
				return DEFAULT_CASE;
		}
		return null;
	}

}
