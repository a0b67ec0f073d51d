package com.lorsator.uml.diagram;

/**
 * An activity of the process model that carries one string value.
 */
public interface StringValueHolder extends ElementModel {

	/**
	 * Returns the value, or null while it is unset.
	 */
	String getValue();
}
