/*
 * Declares an EMF model object that holds three qualified names, a text value and a mixed-content
 * feature map, with accessors for each.
 */
package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface QualifiedNameHolder extends EObject{
	QName getElementName();

	void setElementName(QName value);

	QName getAttributeName();

	void setAttributeName(QName value);

	String getText();

	void setText(String value);

	QName getDefaultName();

	void setDefaultName(QName value);

	FeatureMap getMixed();

}
