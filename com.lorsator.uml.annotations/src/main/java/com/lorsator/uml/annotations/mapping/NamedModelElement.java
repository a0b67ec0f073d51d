/*
 * EMF model interface for an element with a name, a description and a parent named element.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.ecore.EObject;

public interface NamedModelElement extends EObject {
	String empty = "";

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	NamedElement getParent();

}
