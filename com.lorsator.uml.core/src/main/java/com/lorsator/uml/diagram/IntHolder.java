/*
 * Wraps a single mutable int, starting at zero, that code can share and update in place.
 */
package com.lorsator.uml.diagram;

public class IntHolder {

	public int value=0;

}
