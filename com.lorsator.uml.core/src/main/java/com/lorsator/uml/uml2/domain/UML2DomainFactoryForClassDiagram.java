/*
 * Configures the base domain factory with the class-diagram model view factory and diagram type
 * code "a".
 */
package com.lorsator.uml.uml2.domain;

public class UML2DomainFactoryForClassDiagram extends UML2DomainFactory {

	/**
	 * Constructor
	 */
	public UML2DomainFactoryForClassDiagram() {
		super();
		this.modelViewFactory = new UML2ModelViewFactoryForClassDiagram(this);
	}

	public String getDiagramType() {
		return "a";
	}

}
