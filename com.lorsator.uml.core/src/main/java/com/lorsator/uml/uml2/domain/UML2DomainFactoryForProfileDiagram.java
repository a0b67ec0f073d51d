/*
 * Configures the base domain factory for profile diagrams with their own model view factory, model
 * factory and diagram type code "l".
 */
package com.lorsator.uml.uml2.domain;

public class UML2DomainFactoryForProfileDiagram extends UML2DomainFactory {

	/**
	 * Constructor
	 */
	public UML2DomainFactoryForProfileDiagram() {
		super();
		this.modelViewFactory = new UML2ModelViewFactoryForProfileDiagram(this);
	}

	public String getDiagramType() {
		return "l";
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.uml2.domain.UML2DomainFactory#createModelFactory()
	 */
	@Override
	public UML2ModelFactory createModelFactory() {
		// Runs inside the base constructor, before modelViewFactory is set.
		return new UML2ModelFactoryForProfileDiagram(this);
	}
}
