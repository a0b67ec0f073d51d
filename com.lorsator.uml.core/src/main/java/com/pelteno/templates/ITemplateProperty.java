/*
 * A member property with an element type, an optional attribute and qualifier, accessor and getter
 * annotations, and read-only, accessor and JPA flags.
 */
package com.pelteno.templates;

import java.util.Collection;

public interface ITemplateProperty extends ITemplateMember
{
    public abstract ITemplateType getElementType();

    public abstract void setElementType(ITemplateType type);

    public abstract String getAccessorAnnotation();

    public abstract void setAccessorAnnotation(String s);

    public abstract ITemplateAttribute getAttribute();

    public abstract void setAttribute(ITemplateAttribute attribute);

    /**
     * The qualifier pairs a key type with a value type; hasQualifier tells whether one is set.
     */
    public abstract ITemplateQualifier getQualifier();

    public abstract void setQualifier(ITemplateQualifier qualifier);

    public abstract boolean hasQualifier();

    public abstract boolean isReadOnly();

    public abstract boolean isGenerateAccessors();

    /**
     * Returns the name in a form meant for accessor names; the exact form is up to the
     * implementation.
     */
    public abstract String getCappedName();

    /**
     * Raw collections, so element types are not checked when compiling.
     */
    public Collection getGetterAnnotations();

    public void setGetterAnnotations(Collection x);

    public boolean isJPA();
    
    public void setJPA(boolean jpa);
}
