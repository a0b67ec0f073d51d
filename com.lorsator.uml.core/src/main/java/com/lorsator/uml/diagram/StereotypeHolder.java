package com.lorsator.uml.diagram;

import org.eclipse.uml2.uml.Element;

/**
 * Holds a stereotype, chosen before an element is created, that is applied to the element once
 * it exists.
 */
public interface StereotypeHolder {

	/**
	 * Applies the held stereotype (and its queued property values) to the created element.
	 */
	public void setElement(Element element);
}
