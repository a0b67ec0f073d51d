/*
 * Applies the MessageDriven stereotype to the element that carries a javax.ejb.MessageDriven
 * annotation, whatever members the annotation has.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class MessageDrivenService extends AbstractProfileService {
	public static final String QUALIFIED_NAME = "javax.ejb.MessageDriven";

	@Override
	public void initialize() {
		// The stereotype name this mapper applies, set here and not in a constructor.
		stereotypeName = "MessageDriven";
	}

	/**
	 * The annotation's members are ignored; only the MessageDriven stereotype is applied.
	 */
	@Override
	public void apply(Element element, String value) {
		super.applyStereotype(element);
	}
}
