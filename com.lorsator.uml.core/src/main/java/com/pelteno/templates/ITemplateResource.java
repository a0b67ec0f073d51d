/*
 * A template object that has a location string.
 */
package com.pelteno.templates;

public interface ITemplateResource extends ITemplateObject
{
    public abstract String getLocation();

    public abstract void setLocation(String s);
}
