/*
 * Maps javax.persistence.Enumerated to the andromda_persistence_enumeration_type stereotype. apply
 * reads the value member, and the inherited apply stores the matching EnumType constant's text.
 */
package com.lorsator.uml.annotations.mapping;

import javax.persistence.EnumType;

import org.eclipse.uml2.uml.Element;

public class EnumeratedAnnotationHandler extends PersistenceProfile {
	public static final String enumeratedAnnotation = "javax.persistence.Enumerated";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_enumeration_type";
	}

	@Override
	public void apply(Element element, String value) {
		// Accepts both the qualified form and the bare constant, for example "EnumType.STRING"
		// or "STRING". Either stores the enum's toString value. A missing or unrecognised value
		// applies nothing.
		String val = findTagValue("value", value);
		if (val != null) {
			// getSimpleName gives "EnumType", so the qualified form tested is "EnumType.ORDINAL".
			// Example: "EnumType.STRING" fails both ORDINAL tests and then matches the STRING
			// branch.
			if (val.equals(EnumType.class.getSimpleName() + "." + EnumType.ORDINAL.name())
					|| val.equals(EnumType.ORDINAL.name())) {
				super.apply(element, EnumType.ORDINAL.toString());
			}
			else if (val.equals(EnumType.class.getSimpleName() + "." + EnumType.STRING.name())
					|| val.equals(EnumType.STRING.name())) {
				super.apply(element, EnumType.STRING.toString());
			}
		}
	}
}
