package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration
 * '<em><b>Synchronization Type</b></em>',
 */
public final class SynchronizationType extends AbstractEnumerator
{
	/**
	 * SYNCHRONOUS is 0 and ASYNCHRONOUS is 1, matching their positions in VALUES_ARRAY.
	 */
	public static final int SYNCHRONOUS_CODE = 0;  
	public static final int ASYNCHRONOUS_CODE = 1;  


	/**
	 * Only this class can construct instances.
	 */
	private SynchronizationType(int value, String name)
	{
		super(value, name);
	}


	/**
	 * The 'Synchronous' literal object.
	 */
	public static final SynchronizationType SYNCHRONOUS =
		new SynchronizationType(SYNCHRONOUS_CODE, "Synchronous");


	/**
	 * The 'Asynchronous' literal object.
	 */
	public static final SynchronizationType ASYNCHRONOUS =
		new SynchronizationType(ASYNCHRONOUS_CODE, "Asynchronous");


	/**
	 * An array of all the 'Synchronization Type' enumerators.
	 */
	private static final SynchronizationType[] VALUES_ARRAY =
		new SynchronizationType[] {
				SYNCHRONOUS, ASYNCHRONOUS };


	/**
	 * A public read-only list of all the 'Synchronization Type' enumerators.
	 */ 
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));


	/**
	 * Returns the 'Synchronization Type' literal with the specified literal
	 * value.
	 */
	public static SynchronizationType fromLiteral(String literal)
	{
		// The names are capitalised as "Synchronous" and "Asynchronous", so lowercase input
		// returns null.
		for ( int i = 0; i < VALUES_ARRAY.length; ++i )
		{
			SynchronizationType value = VALUES_ARRAY[i];
			if ( value.toString().equals(literal) ) return value;
		}
		return null;
	}


	/**
	 * Returns the 'Synchronization Type' literal with the specified integer
	 * value.
	 */
	public static SynchronizationType fromValue(int value)
	{
		// Any value other than 0 or 1 gives null.
		switch (value) {
			case SYNCHRONOUS_CODE:
				return SYNCHRONOUS;
			case ASYNCHRONOUS_CODE:
				return ASYNCHRONOUS;
		}
		return null;
	}

}
