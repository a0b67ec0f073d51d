/*
 * Maps the JPA Temporal annotation to the temporal type tag, normalising the annotation's value
 * attribute to one of DATE, TIME or TIMESTAMP before applying it.
 */
package com.lorsator.uml.annotations.mapping;

import javax.persistence.TemporalType;

import org.eclipse.uml2.uml.Element;

public class TemporalMapper extends PersistenceProfile {
	public static final String temporalAnnotation = "javax.persistence.Temporal";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_temporal_type";
	}

	@Override
	public void apply(Element element, String value) {
		// Extracts the value attribute from the annotation text; when it is missing nothing is
		// applied.
		String val = findTagValue("value", value);
		if (val != null) {
			// Accepts both qualified and bare forms: for example TemporalType.DATE and DATE both
			// apply the tag value DATE. Any other value, such as a misspelt constant, applies
			// nothing.
			if (val.equals(TemporalType.class.getSimpleName() + "." + TemporalType.DATE.name())
					|| val.equals(TemporalType.DATE.name())) {
				super.apply(element, TemporalType.DATE.toString());
			}
			else if (val.equals(TemporalType.class.getSimpleName() + "." + TemporalType.TIME.name())
					|| val.equals(TemporalType.TIME.name())) {
				super.apply(element, TemporalType.TIME.toString());
			}
			else if (val.equals(TemporalType.class.getSimpleName() + "." + TemporalType.TIMESTAMP.name())
					|| val.equals(TemporalType.TIMESTAMP.name())) {
				super.apply(element, TemporalType.TIMESTAMP.toString());
			}
		}
	}
}
