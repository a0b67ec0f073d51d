package com.lorsator.uml.uml2.domain;

public class UML2DomainFactoryForCompositeStructureDiagram extends UML2DomainFactory {

	/**
	 * Constructor
	 */
	public UML2DomainFactoryForCompositeStructureDiagram() {
		super();
		this.modelViewFactory = new UML2ModelViewFactoryForCompositeStructureDiagram(this);
	}

	public String getDiagramType() {
		return "m";
	}

	/**
	 * Delegated method to create the model. Override delegated to
	 * returned composite structure diagram-specific model factory. 
	 */
	@Override
	public UML2ModelFactory createModelFactory() {
		return new UML2ModelFactoryForCompositeStructureDiagram(this);
	}
}
