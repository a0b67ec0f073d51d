/*
 * Adds an annotation string and a documentation string to a template object.
 */
package com.pelteno.templates;

public interface ITemplateDocObject extends ITemplateObject
{
    public abstract String getAnnotation();

    public abstract void setAnnotation(String s);

    public abstract String getDoc();

    public abstract void setDoc(String s);
}
