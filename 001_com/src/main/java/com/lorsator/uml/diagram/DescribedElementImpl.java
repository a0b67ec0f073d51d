package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Described Element</b></em>'. It has no features of
 * its own beyond the content and attribute maps of AbstractElement.
 */
public class DescribedElementImpl extends AbstractElement implements DescribedElement {

	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.DESCRIBED_ELEMENT;
	}
}
