package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Element Properties2</b></em>'. It has no features
 * of its own beyond the content and attribute maps of AbstractElement.
 */
public class ElementProperties2Impl extends AbstractElement implements ElementProperties2 {

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.ELEMENT_PROPERTIES2;
	}
}
