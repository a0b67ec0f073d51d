/*
 * Maps the JPA Embeddable annotation to the EmbeddedValue stereotype; apply stereotypes the
 * element and ignores the annotation value.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class EmbeddableMapper extends PersistenceProfile {
	public static final String embeddableAnnotation = "javax.persistence.Embeddable";

	@Override
	public void initialize() {
		stereotypeName = "EmbeddedValue";
	}

	@Override
	public void apply(Element element, String value) {
		super.applyStereotype(element);
	}

}
