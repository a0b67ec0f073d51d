/*
 * Member-builder contract for a property. It holds the backing JDT field, accessor methods with a
 * description per accessor, and multiplicity given as bounds, as a Multiplicity object or as a
 * many-valued flag. It also covers ordering, bound and volatile flags, a default value, a
 * container type name and the UML Property it maps to. It can create getter and setter builders of
 * type IAccessorBuilder, whose contract exposes getPropertyBuilder. Two updateFromAnnotation
 * overloads refresh it from a member annotation, one of them also against a schema edit model with
 * an override flag.
 */
package com.lorsator.uml.uml2.model.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.uml2.Multiplicity;

import java.util.Collection;
import java.util.List;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.uml2.uml.Property;

public interface IPropertyBuilder extends IMemberBuilder {
    /**
     * Redeclares isAbstract from IMemberBuilder with the same signature, so one implementation
     * satisfies both.
     */
    boolean isAbstract();
    int getVisibilityFlags();
    void setVisibility2(String visibility);
    String getVisibility();
    Collection getMethods();
	
	void setReadOnly(boolean readOnly);
	
	boolean isReadOnly2();
	
	void setContainerTypeName(String containerTypeName);
	
	String getContainerTypeName();

	void updateFromAnnotation(IMemberAnnotation memberAnnotation, SchemaEditModel schemaModel, boolean override);

    void setDefaultValue(String defaultValue);
    String getDefaultValue();
    
    void setBound(boolean bound);
    boolean isBound();

	void setField(IField backingField);
	IField getField();
	
	void putDescription(IMethod accessor, String annotationName);
	String getDescription(IMethod accessor);
	
	void parseMultiplicity(int lowerBound, String upperBound);
	
    void setMultiplicity(Multiplicity multiplicity);

    /**
     * A many-valued property gets an unbounded upper bound, a single-valued one an upper bound of
     * one.
     */
    void setMultiValued(boolean multiValued);

	Multiplicity getMultiplicity();
	String getMultiplicityString();
	
    void setOrdering(boolean ordering);

    boolean isOrdering();
    
    String getOriginalMemberName();
    
    void setProperty(Property property);
    
    Property getProperty();

    String getOriginalPropertyName();
    String getTargetTypeName();
    void setEnabled(boolean enabled);
    boolean isEnabled();
    void setVolatile(boolean isVolatile);
    boolean isVolatile();
    IAccessorBuilder createGetterBuilder();
    IAccessorBuilder createSetterBuilder();
    /**
     * The exception types declared by the property's current accessors, which regenerated
     * accessors declare again.
     */
    String[] getExceptions();
    void reset();
    String getGetterName();
    String getSetterName();
    void updateFromAnnotation(IMemberAnnotation annotation);
    ClassifierEditModel getEditModel();
    /**
     * Java annotation texts (e.g. from applied stereotypes) kept in order for the member.
     */
    void addAnnotation(String annotation);
    /**
     * Same signature as in IModelBuilder, so the redeclaration adds no separate method to
     * implement.
     */
    List getAnnotations();
}
