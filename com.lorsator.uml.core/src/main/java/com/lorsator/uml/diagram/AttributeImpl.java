/*
 * Adds nothing to ElementBase but the static class, so features and reflective handling are
 * inherited unchanged.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Attribute</b></em>': an activity with the features
 * 0 to 6 of ElementBase and none of its own.
 */
public class AttributeImpl extends ElementBase implements OwnedAttribute {

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.ATTRIBUTE;
	}
}
