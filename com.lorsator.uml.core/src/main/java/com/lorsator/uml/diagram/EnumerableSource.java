package com.lorsator.uml.diagram;

import java.util.Enumeration;

/**
 * Interface describing an enumerable source.
 */ 
public interface EnumerableSource  {	
	
	/**
	 * @returns the Enumeration of this EnumerableSource object
	 */
	public Enumeration elements();
	
}
