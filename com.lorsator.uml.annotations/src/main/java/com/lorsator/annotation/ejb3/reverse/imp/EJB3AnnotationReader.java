/*
 * Binds one Java type and one UML element for reverse mapping of EJB3 annotations, taking
 * stereotype lookups from the StereotypeRegistry singleton.
 */
package com.lorsator.annotation.ejb3.reverse.imp;

import com.lorsator.uml.exchange.reverse.ReverseInformationProvider;
import com.lorsator.uml.annotations.mapping.PersistenceMarker;
import com.lorsator.uml.annotations.mapping.StereotypeRegistry;
import com.lorsator.uml.annotations.mapping.UmlTypeSynchronizer;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Element;

/**
 * Reverse mapping of EJB3 annotations to the Annotated UML model
 */
public class EJB3AnnotationReader extends UmlTypeSynchronizer implements
		PersistenceMarker, ReverseInformationProvider {
	
	public  EJB3AnnotationReader (IType javaType, Element umlElement) {
		super(javaType);
		this.umlElement = umlElement;
		// umlModel is an inherited field; this reader fills it from the shared StereotypeRegistry,
		// unlike the Hibernate reader, which uses EjbAnnotationRegistry.
		umlModel = StereotypeRegistry.getInstance();
	}
}
