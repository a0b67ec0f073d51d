package com.lorsator.uml.uml2.model.builders;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;

/**
 * Builder for a qualifier of a UML property within a classifier, with its name, type, default,
 * multiplicity and visibility.
 */
public interface IQualifierAttributeBuilder extends IModelBuilder {
	public void setProperty(Property property);
	public void setQualifierName(String qualifierName);
	public String getQualifierName();
	public void setTypeName(String typeName);
	public String getTypeName();
	public Property getProperty();
	public String getDisplayName();
    public void setDefaultValue(String str);
    public String getDefaultValue();
    void setMultiple(boolean multiple);
    boolean isMultiple();
    void setVisibility(String value);
    String getVisibility();
    void clearBindings();
    void refresh();
    Classifier getClassifier();
}
