/*
 * A documented template object that has a type and an initializer string.
 */
package com.pelteno.templates;

public interface ITemplateAttribute extends ITemplateDocObject
{
    public abstract ITemplateType getType();

    public abstract void setType(ITemplateType type);

    public abstract String getInitializer();

    public abstract void setInitializer(String s);
}
