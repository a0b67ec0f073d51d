/*
 * Composite structure diagram model factory that only passes the domain factory on to
 * UML2ModelFactory.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IDomainFactory;

public class UML2ModelFactoryForCompositeStructureDiagram extends
		UML2ModelFactory {
	public UML2ModelFactoryForCompositeStructureDiagram(
			IDomainFactory domainFactory) {
		super(domainFactory);
	}

}
