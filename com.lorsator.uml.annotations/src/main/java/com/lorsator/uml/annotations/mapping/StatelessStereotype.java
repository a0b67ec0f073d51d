/*
 * Handler that applies the service stereotype first and then passes the fixed text Stateless to
 * apply, ignoring the annotation value.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class StatelessStereotype extends AbstractProfileService {
	public static final String QUALIFIED_NAME = "javax.ejb.Stateless";

	@Override
	public void initialize() {
		stereotypeName = "andromda_service_type";
	}

	@Override
	public void apply(Element element, String value) {
		super.applyServiceStereotype(element);
		super.apply(element, "Stateless");
	}
}
