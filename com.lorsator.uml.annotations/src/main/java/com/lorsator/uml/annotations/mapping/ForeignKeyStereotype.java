/*
 * Handler whose apply ignores the annotation value and calls applyBooleanTagValue with TRUE on the
 * element. initialize chooses the stereotype name.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class ForeignKeyStereotype extends PersistenceProfile {
	public static final String QUALIFIED_NAME = "org.hibernate.annotations.ForeignKey";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_foreign_identifier";
	}

	@Override
	public void apply(Element element, String value) {
		super.applyBooleanTagValue(element, Boolean.TRUE);
	}
}
