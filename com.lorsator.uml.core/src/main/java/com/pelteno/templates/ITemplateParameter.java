/*
 * A named template object with one type.
 */
package com.pelteno.templates;

public interface ITemplateParameter extends ITemplateObject
{
    public abstract ITemplateType getType();

    public abstract void setType(ITemplateType type);
}
