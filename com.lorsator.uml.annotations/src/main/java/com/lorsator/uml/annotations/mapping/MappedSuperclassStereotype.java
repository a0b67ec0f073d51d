/*
 * Handler whose apply ignores the annotation value and only calls applyStereotype on the element,
 * using the name set in initialize.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class MappedSuperclassStereotype extends PersistenceProfile {
	public static final String QUALIFIED_NAME = "javax.persistence.MappedSuperclass";

	@Override
	public void initialize() {
		stereotypeName = "MappedSuperclass";
	}

	@Override
	public void apply(Element element, String value) {
		super.applyStereotype(element);
	}
}
