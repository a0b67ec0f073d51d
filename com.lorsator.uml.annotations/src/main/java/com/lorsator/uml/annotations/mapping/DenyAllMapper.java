/*
 * Maps the DenyAll security annotation onto a UML element by setting its stereotype tag to boolean
 * true.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class DenyAllMapper extends AbstractProfileService {
	public static final String denyAllAnnotation = "javax.annotation.security.DenyAll";

	@Override
	public void initialize() {
		stereotypeName = "andromda_service_security_denyAll";
	}

	@Override
	public void apply(Element element, String value) {
		// The annotation value is ignored; every element passed in gets the tag set to true.
		super.applyBooleanTagValue(element, Boolean.TRUE);
	}
}
