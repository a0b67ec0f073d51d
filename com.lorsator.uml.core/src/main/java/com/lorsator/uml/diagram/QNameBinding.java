/*
 * Element model that pairs an XML qualified name with a string value.
 */
package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

public interface QNameBinding extends ElementModel{
	
	public QName getQName();
	public void setQName(QName qname);
	public String getValue();
	public void setValue(String value);
	
}
