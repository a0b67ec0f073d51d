/*
 * Binds one Java type and one UML element for reverse mapping of Hibernate annotations; only the
 * Java type goes to the UmlTypeSynchronizer constructor.
 */
package com.lorsator.annotation.hibernate3.reverse;

import com.lorsator.uml.exchange.reverse.ReverseInformationProvider;
import com.lorsator.uml.annotations.mapping.EjbAnnotationRegistry;
import com.lorsator.uml.annotations.mapping.PersistenceMarker;
import com.lorsator.uml.annotations.mapping.UmlTypeSynchronizer;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Element;

/**
 * Reverse mapping Hibernate tags to the Annotated UML model
 */
public class Hibernate3AnnotationReader extends UmlTypeSynchronizer implements
		PersistenceMarker, ReverseInformationProvider {
	
	public Hibernate3AnnotationReader(IType javaType, Element umlElement) {
		super(javaType);
		this.umlElement = umlElement;
		// The inherited umlModel field is filled from the EjbAnnotationRegistry singleton rather
		// than from StereotypeRegistry.
		umlModel = EjbAnnotationRegistry.getInstance();
	}

}
