/*
 * The root of the template object model: a name, generated code, its UML element, its context, and
 * a map of runtime data keyed by string.
 */
package com.pelteno.templates;

import org.eclipse.uml2.uml.NamedElement;

public interface ITemplateObject
{
    public abstract Object getRuntimeData(String s);

    public abstract void putRuntimeData(String s, Object obj);

    public abstract void removeRuntimeData(String s);

    public abstract String getName();

    public abstract void setName(String s);

    public abstract String getCode();

    public abstract NamedElement getUML();

    /**
     * Lets an object add its own imports to the given import manager.
     */
    public abstract void registerImport(ITemplateImportManager importManager);

    public abstract ITemplateContext getContext();
}
