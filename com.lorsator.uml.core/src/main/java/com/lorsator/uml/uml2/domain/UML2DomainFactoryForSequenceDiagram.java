/*
 * Configures the base domain factory for sequence diagrams with their own model view factory,
 * model factory and diagram type code "b".
 */
package com.lorsator.uml.uml2.domain;

public class UML2DomainFactoryForSequenceDiagram extends UML2DomainFactory {

	/**
	 * Constructor
	 */
	public UML2DomainFactoryForSequenceDiagram() {
		super();
		this.modelViewFactory = new UML2ModelViewFactoryForSequenceDiagram(this);
	}

	public String getDiagramType() {
		return "b";
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.uml2.domain.UML2DomainFactory#createModelFactory()
	 */
	@Override
	public UML2ModelFactory createModelFactory() {
		// Runs inside the base constructor, before modelViewFactory is set.
		return new UML2ModelFactoryForSequenceDiagram(this);
	}
}
