package com.lorsator.uml.uml2.model.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.uml2.Multiplicity;

import java.util.Collection;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.uml2.uml.Property;

/**
 * Builder for an attribute: type, multiplicity, default, qualifiers, backing field, accessors and
 * the UML property.
 */
public interface IPropertyBuilder extends IMemberBuilder {
    boolean isIncluded();
    int getIndex();
    void setTypeName(String typeName);
    String getTypeName();
    Collection getQualifiers();
	
	void setTransient(boolean isTransient);
	
	boolean isTransient();
	
	void setDefault(String defaultValue);
	
	String getDefault();

	void updateFromAnnotation(IMemberAnnotation memberAnnotation, SchemaEditModel schemaModel, boolean override);

    void setOriginalName(String name);
    String getSourceName();
    
    void setDerived(boolean isDerived);
    boolean isDerived();

	void setBackingField(IField backingField);
	IField getBackingField();
	
	void setAccessor(IMethod accessor, String annotationName);
	String findAccessorName(IMethod accessor);
	
	/**
	 * The lower bound is given as a number and the upper bound as text.
	 */
	void setBoundText(int lowerBound, String upperBound);
	
    void setMultiplicity(Multiplicity multiplicity);

	Multiplicity getMultiplicity();
	String getMultiplicityLabel();
	
    void setVolatile(boolean isVolatile);

    boolean isVolatile();
    
    String getVisibilityName();
    
    void setUmlProperty(Property property);
    
    Property getUmlProperty();

    String getInitialValue();
    String getQualifierName();
    void setOrdered(boolean isOrdered);
    boolean isOrdered();
    void setRequired(boolean isRequired);
    boolean isRequired();
    /**
     * A property may have both a getter builder and a setter builder.
     */
    IAccessorBuilder getGetterBuilder();
    IAccessorBuilder getSetterBuilder();
    void reset();
    String getSimpleName();
    String getFullName();
    void applyAnnotation(IMemberAnnotation annotation);
    ClassifierEditModel getOwnerEditModel();
}
