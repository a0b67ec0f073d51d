/*
 * Declares a label getter whose input is a UML Element passed to setElement.
 */
package com.lorsator.uml.diagram;

import org.eclipse.uml2.uml.Element;

public interface ElementTextProvider
{
	void setElement(Element element);
	String getLabel();
}
