package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * An EObject that exposes its mixed content and any-attribute feature maps.
 */
public interface FeatureMapHolder extends EObject {

	/**
	 * @return Returns the mixed.
	 */
	FeatureMap getMixed();

	/**
	 * @return Returns the anyAttribute.
	 */
	FeatureMap getAnyAttribute();
}
