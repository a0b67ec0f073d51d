/*
 * Marks the element of a javax.annotation.security.PermitAll annotation by setting the boolean tag
 * named in initialize to true, whatever members it has.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class PermitAllService extends AbstractProfileService {
	public static final String permitAllAnnotation = "javax.annotation.security.PermitAll";

	@Override
	public void initialize() {
		stereotypeName = "andromda_service_security_permitAll";
	}

	/**
	 * No annotation members are read; the tag is always set to true.
	 */
	@Override
	public void apply(Element element, String value) {
		super.applyBooleanTagValue(element, Boolean.TRUE);
	}
}
