/*
 * Configures the base domain factory for robustness diagrams with their own model view factory,
 * model factory and diagram type code "k".
 */
package com.lorsator.uml.uml2.domain;

public class UML2DomainFactoryForRobustnessDiagram extends UML2DomainFactory {

	/**
	 * Constructor
	 */
	public UML2DomainFactoryForRobustnessDiagram() {
		super();
		this.modelViewFactory = new UML2ModelViewFactoryForRobustnessDiagram(this);
	}

	public String getDiagramType() {
		return "k";
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.uml2.domain.UML2DomainFactory#createModelFactory()
	 */
	@Override
	public UML2ModelFactory createModelFactory() {
		// Runs inside the base constructor, before modelViewFactory is set.
		return new UML2ModelFactoryForRobustnessDiagram(this);
	}
}
