/*
 * Configures the base domain factory with the all-model-elements model view factory and diagram
 * type code "n".
 */
package com.lorsator.uml.uml2.domain;

public class UML2DomainFactoryForAllModelElementsDiagram extends
		UML2DomainFactory {

	/**
	 * Constructor
	 */
	public UML2DomainFactoryForAllModelElementsDiagram() {
		super();
		this.modelViewFactory = new UML2ModelViewFactoryForAllModelElementsDiagram(this);
	}

	public String getDiagramType() {
		return "n";
	}

}
