package com.pelteno.jre;

import com.pelteno.jre.statement.IByteCodeStateConstants;

/**
 * The states of the inspected method.
 */
public interface IByteCodeClassState extends IByteCodeStateConstants {
	/**
	 * Normal instruction to analyzed
	 */
	public static final int START = 1;
	/**
	 * Get call on a collection member
	 */
	public static final int COLLECTION_GET = 2;
	/**
	 * Qualifier keys access
	 */
	public static final int QUALIFIER_KEYS = 3;
	/** 
	 * call to keySet()
	 */
	public static final int QUALIFIER_KEYSET = 4;
	/** 
	 * call to values()
	 */
	public static final int QUALIFIER_VALUES = 5;
	/** 
	 * call to elements()
	 */
	public static final int QUALIFIER_ELEMENTS = 6;
	/** 
	 * call to put()
	 */
	public static final int QUALIFIER_PUT = 7;
	/** 
	 * call to remove()
	 */
	public static final int QUALIFIER_REMOVE = 8;
	/**
	 * Qualifier container key access
	 */
	public static final int QUALIFIER_CONTAINER_KEY = 9;
	/**
	 * Qualifier container value access
	 */
	public static final int QUALIFIER_CONTAINER_VALUE = 10;
	/**
	 * call to get()
	 */
	public static final int QUALIFIER_GET = 11;
	/**
	 * Call to Iterator on a collection member
	 */
	public static final int ITERATOR = 12;
	/**
	 * Call to hasNext() after Iterator call.
	 */
	public static final int ITERATOR_HAS_NEXT = 13;
	/**
	 * Call to next() after hasNext
	 */
	public static final int ITERATOR_NEXT = 14;
	/**
	 * Call to elements() on a collection member
	 */
	public static final int COLLECTION_ELEMENTS = 15;
	/**
	 * Call to hasMoreElements() after elements() call.
	 */
	public static final int ENUMERATOR_HAS_NEXT = 16;
	/**
	 * Call to nextElement() after hasMoreElements
	 */
	public static final int ENUMERATOR_NEXT = 17;
	/**
	 * Cast call after collection member call.
	 */
	public static final int CAST = 18;
	/**
	 * Max state number
	 */
	public static final int MAX = CAST + 1;
}
