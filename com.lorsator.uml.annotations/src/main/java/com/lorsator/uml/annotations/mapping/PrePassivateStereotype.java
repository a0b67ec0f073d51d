/*
 * Service profile handler whose apply ignores the value and only calls applyStereotype on the
 * element, with the name chosen in initialize.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class PrePassivateStereotype extends AbstractProfileService {
	public static final String QUALIFIED_NAME = "javax.ejb.PrePassivate";

	@Override
	public void initialize() {
		stereotypeName = "PrePassivate";
	}

	@Override
	public void apply(final Element element, String value) {
		super.applyStereotype(element);
	}
}
