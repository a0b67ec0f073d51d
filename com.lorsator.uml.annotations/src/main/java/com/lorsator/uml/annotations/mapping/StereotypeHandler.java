/*
 * Contract for handlers that apply stereotypes to UML elements from an annotation value string and
 * report their stereotypes, profile name and stereotype name.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.Vector;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public interface StereotypeHandler {
	public void apply(Element element, String value);

	public Stereotype getStereotype();

	public Vector<Stereotype> getStereotypes();

	public String getProfileName();

	public String getStereotypeName();
}
