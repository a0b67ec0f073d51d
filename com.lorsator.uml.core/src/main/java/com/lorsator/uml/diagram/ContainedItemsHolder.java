/*
 * Adds NodeListOwner to ElementBase and overrides nothing but the metaclass lookup.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EClass;

/**
 * eStaticClass ties instances to CONTAINED_ITEMS_HOLDER in ModelPackage. The features are those of ElementBase.
 */
public class ContainedItemsHolder extends ElementBase implements NodeListOwner {

	@Override
	public EClass eStaticClass () {
		return ModelPackage.Literals.CONTAINED_ITEMS_HOLDER;
	}

}
