package com.lorsator.uml.diagram;

/**
 * The partner element that the partner item provider labels by its name.
 */
public interface ValidatedTypeAD extends FeatureMapHolder {

	/**
	 * Returns the name, or null while it is unset.
	 */
	String getName();
}
