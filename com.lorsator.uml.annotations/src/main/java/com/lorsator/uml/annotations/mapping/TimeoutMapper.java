/*
 * Maps the EJB Timeout annotation to the Timeout stereotype; apply stereotypes the element and
 * ignores the annotation value.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class TimeoutMapper extends AbstractProfileService {
	public static final String timeoutAnnotation = "javax.ejb.Timeout";

	@Override
	public void initialize() {
		stereotypeName = "Timeout";
	}

	@Override
	public void apply(Element element, String value) {
		super.applyStereotype(element);
	}
}
