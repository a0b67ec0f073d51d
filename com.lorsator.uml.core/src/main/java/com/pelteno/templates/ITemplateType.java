/*
 * Describes a type by qualified name, package and array dimension, with template arguments that
 * are types themselves, so nested generics can be built.
 */
package com.pelteno.templates;

import java.util.Collection;
import java.util.Iterator;

public interface ITemplateType extends ITemplateObject
{
    /**
     * The array dimension as an int.
     */
    public abstract int getDimension();

    public abstract void setDimension(int i);

    public abstract String getQualifiedName();

    public abstract String getPackageName();

    /**
     * Template arguments are ITemplateType instances, so an argument can carry arguments of its
     * own.
     */
    public abstract Collection getTemplateArguments();

    public abstract Iterator templateArgumentsIterator();

    public abstract boolean isTemplateArgumentsEmpty();

    public abstract boolean containsTemplateArguments(ITemplateType type);

    public abstract boolean containsAllTemplateArguments(Collection collection);

    public abstract int templateArgumentsSize();

    public abstract ITemplateType[] templateArgumentsToArray();

    /**
     * Takes an array argument as well, as Collection.toArray(T[]) does.
     */
    public abstract ITemplateType[] templateArgumentsToArray(ITemplateType types[]);

    public abstract boolean addTemplateArguments(ITemplateType type);

    /**
     * Raw Collection, so element types are not checked when compiling.
     */
    public abstract void setTemplateArguments(Collection collection);

    public abstract boolean removeTemplateArguments(ITemplateType type);

    public abstract void clearTemplateArguments();
}
