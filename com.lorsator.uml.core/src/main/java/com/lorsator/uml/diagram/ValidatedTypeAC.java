package com.lorsator.uml.diagram;

/**
 * The model object that the "to type" item provider labels by its role side.
 */
public interface ValidatedTypeAC extends FeatureMapHolder {

	/**
	 * Returns the role side, or null while it is unset.
	 */
	TRoles getType();
}
