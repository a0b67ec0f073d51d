package com.lorsator.uml.uml2.domain;

public class UML2DomainFactoryForDeploymentDiagram extends UML2DomainFactory {

	/**
	 * Constructor
	 */
	public UML2DomainFactoryForDeploymentDiagram() {
		// Reuses the component diagram view factory; deployment has no view factory of its own
		// here.
		super();
		this.modelViewFactory = new UML2ModelViewFactoryForComponentDiagram(this);
	}

	/**
	 * Diagram type code, distinct for each diagram factory.
	 */
	public String getDiagramType() {
		return "i";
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
