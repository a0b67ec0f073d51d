/*
 * Accessors for a name, title, qualified name and namespace, combined with feature map holding and
 * containment.
 */
package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

public interface NamedReference extends FeatureMapHolder, ContainedElement {
    public String getName();
    public void setName(String value);
    
    public String getTitle();
    public void setTitle(String value);
    public QName getQName();
    public void setQName(QName value);
    public String getNamespace();
    public void setNamespace(String value);
}
