/*
 * Maps the JPA Lob annotation to the lob type stereotype; apply stereotypes the element and
 * ignores the annotation value.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class LobMapper extends PersistenceProfile {
	public static final String lobAnnotation = "javax.persistence.Lob";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_lob_type";
	}

	@Override
	public void apply(Element element, String value) {
		super.applyStereotype(element);
	}

}
