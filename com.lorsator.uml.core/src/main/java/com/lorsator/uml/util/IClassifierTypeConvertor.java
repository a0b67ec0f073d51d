package com.lorsator.uml.util;

/**
 * Converts an object to another value.
 */  
public interface IClassifierTypeConvertor {

	/**
	 * Converts the specified object
	 * @param obj the object to convert 
	 */
	Object convert(Object obj);
}
