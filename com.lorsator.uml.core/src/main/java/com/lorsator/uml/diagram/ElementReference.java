package com.lorsator.uml.diagram;

import org.eclipse.uml2.uml.Element;

/**
 * The reference an edit model keeps to the UML element it shows.
 */
public interface ElementReference {

	/**
	 * Returns the referenced UML element.
	 */
	Element getElement();
}
