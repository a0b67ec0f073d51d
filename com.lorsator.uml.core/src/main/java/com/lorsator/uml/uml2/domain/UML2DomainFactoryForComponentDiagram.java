package com.lorsator.uml.uml2.domain;

public class UML2DomainFactoryForComponentDiagram extends UML2DomainFactory {

	/**
	 * Constructor
	 */
	public UML2DomainFactoryForComponentDiagram() {
		super();
		this.modelViewFactory = new UML2ModelViewFactoryForComponentDiagram(this);
	}

	/**
	 * Diagram type code, distinct for each diagram factory.
	 */
	public String getDiagramType() {
		return "h";
	}

	/**
	 * Delegated method to create the model. Override delegated to
	 * returned component diagram-specific model factory. 
	 */
	@Override
	public UML2ModelFactory createModelFactory() {
		return new UML2ModelFactoryForComponentDiagram(this);
	}
}
