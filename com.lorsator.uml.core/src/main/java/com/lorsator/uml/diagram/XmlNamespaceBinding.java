/*
 * Declares accessors for a namespace URI string and a list of qualified XML names, on top of
 * FeatureMapHolder.
 */
package com.lorsator.uml.diagram;

import java.util.List;

import javax.xml.namespace.QName;

public interface XmlNamespaceBinding extends FeatureMapHolder {

	String getNamespaceUri();

	
	void setNamespaceUri(String value);

	
	List<QName> getQualifiedNames();
	
	
	void setQualifiedNames(List<QName> value);
	
}
