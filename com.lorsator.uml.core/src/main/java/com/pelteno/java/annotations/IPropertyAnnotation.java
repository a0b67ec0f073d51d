/*
 * Extends IMemberAnnotation with property details: abstract and read-only flags, default value,
 * element type, multiplicity, ordering, body generation, container type name, and a needJavaType
 * query.
 */
package com.pelteno.java.annotations;

import com.pelteno.uml2.Multiplicity;

/**
 * A representation of a model object '<em><b>Property Annotation</b></em>'
 */
public interface IPropertyAnnotation extends IMemberAnnotation
{
    public boolean isAbstract();
    public void setAbstract(boolean isAbstract);

	public boolean isReadOnly();
	public void setReadOnly(boolean isReadOnly);
	
	public String getDefaultValue();
	public void setDefaultValue(String defaultValue);
	
    /**
     * The element type and container type name are plain Strings, separate from the member type
     * name inherited from IMemberAnnotation.
     */
    public String getElementType(); 
	public void setElementType(String propertyElementType);
	
    /**
     * Multiplicity is the com.pelteno.uml2 type, not a UML2 API class.
     */
    public Multiplicity getMultiplicity();
    public void setMultiplicity(Multiplicity multiplicity);
	
	/**
	 * Ordering is a boolean here, while AnnotationConstants keeps separate UNORDERED and ORDERED
	 * int codes.
	 */
	public boolean isOrdering(); 
	public void setOrdering(boolean isOrdering);
	
	public boolean isBodyGenerated();
	public void setBodyGenerated(boolean bodyGenerated);
	
    public boolean needJavaType();
    
    public String getContainerTypeName();
    public void setContainerTypeName(String containerTypeName);
}
