/*
 * Supplies template generation with its resource loader path, project service and engine, and sets
 * up variables. It also finds the template file for a UML element, with a separate lookup for
 * unit-level templates.
 */
package com.pelteno.templates;

import java.util.HashMap;

import org.eclipse.uml2.uml.NamedElement;

public interface ITemplateContext
{
    public abstract String getResourceLoaderPath();

    public abstract IProjectService getProjectService();

    public abstract Object getTemplateEngine();

    /**
     * Fills the caller's map with variables rather than returning a new map.
     */
    public abstract void initializeVariables(HashMap variables);

    public abstract String findTemplateFile(NamedElement element);

    public abstract String findUnitTemplateFile(NamedElement element);
}
