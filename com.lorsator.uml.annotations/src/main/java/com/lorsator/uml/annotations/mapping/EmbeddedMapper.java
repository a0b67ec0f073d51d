/*
 * Maps the JPA Embedded annotation to the Embedded stereotype; apply stereotypes the element and
 * ignores the annotation value.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class EmbeddedMapper extends PersistenceProfile {
	public static final String embeddedAnnotation = "javax.persistence.Embedded";

	@Override
	public void initialize() {
		stereotypeName = "Embedded";
	}

	@Override
	public void apply(Element element, String value) {
		super.applyStereotype(element);
	}
}
