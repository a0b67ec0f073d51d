/*
 * Collects the settings of one UML attribute (name, type string, visibility, default value and
 * stereotypes) and writes them onto an org.eclipse.uml2 Property. setProperty copies these values
 * from an existing Property into the fields. Callers can then change them through the setters, and
 * applyToProperty writes them back, creating a new Property when none was set. The type is held as
 * a string and is resolved through the project's Java model only when applyToProperty runs. The
 * owning classifier passed to the constructor supplies the context for that resolution.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.annotations.JavaMemberBinding;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IQualifierAttributeBuilder;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IModelAnnotation;

import java.util.Collection;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

public class AttributeBuilder extends AbstractModelAnnotationBuilder
		implements IQualifierAttributeBuilder
{
	/**
	 * Public and mutable; applyToProperty fills it with a newly created Property when it is null,
	 * so afterwards it holds the element that was written to.
	 */
	public Property property;
	private Classifier classifier;
	private String defaultValue = "";
	private String name = "";
	/**
	 * These defaults apply when an attribute is built without setProperty: type "String",
	 * visibility "private", and an empty name and default value.
	 */
	private String type = "String";
	private String visibility = "private";
	private boolean enabled = true;


	public AttributeBuilder(IProject project, Classifier classifier)
	{
		setProject(project);
        this.classifier = classifier;
	}
    
	public void setProperty(Property property)
	{
		this.property = property;
		
		// A null argument clears the Property and leaves every other field with its earlier value.
		if (this.property == null)
			return;
		
		// NAME
		setName(this.property.getName());
		
		// TYPE
		Type umlType = this.property.getType();
		// A property without a type keeps the previous type string, which is initially "String".
		if (umlType != null)
		{
			String type = umlType.getName();
			// Primitive names such as "int" stay bare, while every other type is stored by its
			// fully qualified UML name, so getType can return either form.
			if (!com.pelteno.jdt.JavaConstants.isPrimitiveType(type))
			{
				type = UMLModelHelper.getUMLFullQualifiedName(umlType);
			}
			setType(type);
		}
		
		// VISIBILITY
		setVisibility(UMLModelHelper.getVisibilityString(property.getVisibility()));
		
		// STEREOTYPE
		Collection appliedStereotypes = this.property.getAppliedStereotypes();
		// Stereotype values are replaced only when at least one stereotype is applied; a property
		// with none keeps the values set before.
		if (!appliedStereotypes.isEmpty())
			setStereotypes(StereotypeHelper.collectStereotypeValues(this.property, appliedStereotypes));
	}
    
	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}
    
	public String getDefaultValue()
	{
		return defaultValue;
	}
    
    /**
     * The description is ignored: setDescription stores nothing and getDescription always returns
     * "".
     */
    @Override
    public void setDescription(String description)
    {
    }
    
    @Override
    public String getDescription()
    {
        return "";
    }
    
    @Override
    public String getMergedComment(Set comments)
    {
        return "";
    }

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public Property getProperty()
	{
		return property;
	}
	
	/**
	 * Signature.getSimpleName drops the qualifier, so "java.util.List" gives "List", and a bare
	 * name such as "int" comes back unchanged.
	 */
	public String getSimpleTypeName()
	{
		return Signature.getSimpleName(type);
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
	public String getType()
	{
		return type;
	}
    
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}
	
	public void setVisibility(String visibility)
	{
		this.visibility = visibility;
	}
    
	public String getVisibility()
	{
		return visibility;
	}

	public void applyToProperty()
	{
        boolean create = (property == null);
        // Without an earlier setProperty, a new Property is made from the UML factory and kept in
        // the field for later calls.
        if (create)
            property = UMLFactory.eINSTANCE.createProperty();
		property.setName(getName());
        
        String visibility = getVisibility();
        UMLModelHelper.setVisibilityKind(property, visibility);
        
        StereotypeHelper.applyStereotypeMap(getProject(), property, getStereotypes());
		
		IProject project = getProject();
		String fqTypeName = getType();
		// The owning classifier is mapped to its Java type so that getTypeName resolves the stored
		// name in that type's context.
		IType jType = UMLModelHelper.findJavaType(project, (Type)classifier);
		try
		{
			// If resolution throws IllegalArgumentException, the stored type string is used as it
			// is for the lookup below.
			fqTypeName = UMLModelCore.getTypeName(project, jType, fqTypeName);
		}
		catch (IllegalArgumentException e)
		{ // keep the unresolved type name
		}

        // first try searching for a java model element, to set a java user defined type upon UML element
		IType javaType = UMLModelHelper.findType(project, fqTypeName);
		// A Java type found for the name becomes the property's type through the UML classifier
		// mapped from it.
		if (javaType != null)
        {
            Type newType = UMLModelCore.getClassifierOf(project, javaType);
            property.setType(newType);
        }
		else
        {
            // otherwise look the type up again and only use it if it exists
            javaType = UMLModelHelper.findType(getProject(), fqTypeName);
			Type newType = null;
            // If the lookup yields nothing, or a type that does not exist, the property's type is
            // set to null, which replaces any type it had before.
            if (javaType != null && javaType.exists())
			{
				newType = UMLModelCore.getClassifierOf(project, javaType);
			}
            property.setType(newType);
        }
        
	}

	public void logDetails()
	{
		// Writes the current field values in one info-level message; the stereotypes appear
		// through their string form.
		StringBuffer buf = new StringBuffer("New attribute:\n");
		buf.append("Name : ").append(getName()).append("\n");
		buf.append("Type : ").append(getType()).append("\n");
		buf.append("DefaultValue : ").append(getDefaultValue()).append("\n");
		buf.append("Visibility : ").append(getVisibility()).append("\n");
		buf.append("Stereotype: ").append(getStereotypes());
		LogManager.info(buf.toString());
	}

	@Override
	public IModelAnnotation createAnnotation()
	{
		// Creates the property annotation through the shared AnnotationFactory instance, with a
		// new JavaMemberBinding each time.
		return AnnotationFactory.instance.createPropertyAnnotation(null, new JavaMemberBinding());
	}

    /**
     * @return the classifier
     */
    public Classifier getClassifier()
    {
        return classifier;
    }

}
