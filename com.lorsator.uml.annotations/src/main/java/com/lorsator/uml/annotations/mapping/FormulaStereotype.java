/*
 * Handler that applies the quoted value attribute found in the annotation text. When
 * findQuotedTagValue returns null, it passes the whole raw text to PersistenceProfile.apply.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class FormulaStereotype extends PersistenceProfile {
	public static final String QUALIFIED_NAME = "org.hibernate.annotations.Formula";

	@Override
	public void initialize() {
		stereotypeName = "andromda_hibernate_formula";
	}

	@Override
	public void apply(Element element, String value) {
		String s = findQuotedTagValue("value", value);
		if (s != null) {
			super.apply(element, s);
		} else {
			super.apply(element, value);
		}
	}
}
