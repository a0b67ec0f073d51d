/*
 * Maps javax.persistence.Id. initialize sets stereotypeName to Identifier, and apply only calls
 * the inherited applyStereotype.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class IdAnnotation extends PersistenceProfile {
	public static final String QUALIFIED_NAME = "javax.persistence.Id";

	@Override
	public void initialize() {
		stereotypeName = "Identifier";
	}

	/**
	 * This is a marker annotation, so the value is ignored and only the Identifier stereotype is
	 * applied.
	 */
	@Override
	public void apply(Element element, String value) {
		super.applyStereotype(element);
	}
}
