/*
 * Maps the EJB Stateful annotation onto a UML element as a service whose service type tag is
 * Stateful.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class StatefulMapper extends AbstractProfileService {
	public static final String statefulAnnotation = "javax.ejb.Stateful";

	@Override
	public void initialize() {
		stereotypeName = "andromda_service_type";
	}

	@Override
	public void apply(Element element, String value) {
		super.applyServiceStereotype(element);
		// After the service stereotype is applied, the type tag is set to Stateful; the annotation
		// value is ignored.
		super.apply(element, "Stateful");
	}
}
