/*
 * An operation member with a return type, a body, a default value, and parameter and exception
 * lists following the usual list pattern. Flags mark constructors and operations declared inside
 * an interface.
 */
package com.pelteno.templates;

import java.util.Collection;
import java.util.Iterator;

public interface ITemplateOperation extends ITemplateMember
{
    public abstract ITemplateType getReturnType();

    public abstract void setReturnType(ITemplateType type);

    /**
     * This overload also takes a string alongside the return type.
     */
    public abstract void setReturnType(ITemplateType type, String s);

    public abstract String getBody();

    public abstract void setBody(String s);

    public abstract String getDefaultValue();

    public abstract void setDefaultValue(String s);

    /**
     * Besides its iterator, the parameter list has a direct getter, as the exception list does.
     */
    public abstract Collection getParameters();

    public abstract void setParameters(Collection collection);

    public abstract Iterator parametersIterator();

    public abstract boolean addParameters(ITemplateParameter parameter);

    public abstract boolean removeParameters(ITemplateParameter parameter);

    public abstract boolean isParametersEmpty();

    public abstract void clearParameters();

    public abstract boolean containsParameters(ITemplateParameter parameter);

    public abstract boolean containsAllParameters(Collection collection);

    public abstract int parametersSize();

    public abstract ITemplateParameter[] parametersToArray();

    /**
     * Exceptions are held as ITemplateType references, so they can be imported like any other
     * type.
     */
    public abstract void setExceptions(Collection collection);

    public abstract Iterator exceptionsIterator();

    public abstract Collection getExceptions();

    public abstract boolean addExceptions(ITemplateType type);

    public abstract boolean removeExceptions(ITemplateType type);

    public abstract boolean isExceptionsEmpty();

    public abstract void clearExceptions();

    public abstract boolean containsExceptions(ITemplateType type);

    public abstract boolean containsAllExceptions(Collection collection);

    public abstract int exceptionsSize();

    public abstract ITemplateType[] exceptionsToArray();

    /**
     * The constructor flag is stored separately from the return type.
     */
    public abstract boolean isConstructor();

    public abstract void setConstructor(boolean flag);

    /**
     * Marks an operation that belongs to an interface.
     */
    public abstract boolean isInInterface();

    public abstract void setInInterface(boolean flag);
}
