package com.lorsator.uml.diagram;

/**
 * A named element of the process model.
 */
public interface Nameable extends FeatureMapHolder {

	/**
	 * Returns the name, or null while it is unset.
	 */
	String getName();
}
