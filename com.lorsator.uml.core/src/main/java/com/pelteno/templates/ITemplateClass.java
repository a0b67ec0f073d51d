/*
 * A classifier that also has a class flag and an optional superclass type.
 */
package com.pelteno.templates;

public interface ITemplateClass extends ITemplateClassifier
{
    public abstract boolean isClass();

    public abstract void setClass(boolean flag);

    public abstract ITemplateType getSuperclass();

    public abstract void setSuperclass(ITemplateType type);
}
