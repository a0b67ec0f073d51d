/*
 * Persistence handler whose apply ignores the annotation value and only calls applyStereotype with
 * the name chosen in initialize.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class PrePersistStereotype extends PersistenceProfile {
	public static final String QUALIFIED_NAME = "javax.persistence.PrePersist";

	@Override
	public void initialize() {
		stereotypeName = "PrePersist";
	}

	@Override
	public void apply(final Element element, String value) {
		super.applyStereotype(element);
	}
}
