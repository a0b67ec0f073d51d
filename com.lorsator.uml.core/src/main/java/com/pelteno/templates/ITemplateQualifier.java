/*
 * Pairs a key type with a value type.
 */
package com.pelteno.templates;

public interface ITemplateQualifier
{
    public ITemplateType getKey();

    public void setKey(ITemplateType key);

    public ITemplateType getValue();

    public void setValue(ITemplateType value);
}
