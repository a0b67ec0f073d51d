/*
 * Model-builder contract for a qualifier attribute. It holds a name, a type with a simple-name
 * form, a default value, visibility and an enabled flag. It also exposes a bound UML Property, an
 * applyToProperty step, a logging call and the owning classifier.
 */
package com.lorsator.uml.uml2.model.builders;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;

public interface IQualifierAttributeBuilder extends IModelBuilder {
	public void setProperty(Property property);
	public void setDefaultValue(String qualifierName);
	public String getDefaultValue();
	public void setName(String typeName);
	public String getName();
	public Property getProperty();
	public String getSimpleTypeName();
    public void setType(String str);
    public String getType();
    void setEnabled(boolean multiple);
    boolean isEnabled();
    void setVisibility(String value);
    String getVisibility();
    void applyToProperty();
    void logDetails();
    Classifier getClassifier();
}
