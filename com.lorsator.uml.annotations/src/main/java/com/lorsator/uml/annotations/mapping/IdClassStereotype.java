/*
 * Handler that acts only when findTagValue finds a value attribute in the annotation text;
 * otherwise apply does nothing. Before it delegates, it sets both stereotypeName and tagName to
 * the same idClass name.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class IdClassStereotype extends PersistenceProfile {
	public static final String QUALIFIED_NAME = "javax.persistence.IdClass";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_idClass";
	}

	@Override
	public void apply(Element element, String value) {
		String s = findTagValue("value", value);
		if (s != null) {
			stereotypeName = "andromda_persistence_idClass";
			tagName = "andromda_persistence_idClass";
			super.apply(element, s);
		}
	}
}
