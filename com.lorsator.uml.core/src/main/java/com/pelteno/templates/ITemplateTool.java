/*
 * Caches a helper object for each UML element, with an optional extra key, and owns an import
 * manager. It must be initialized with a context, and resetHelpers clears the cache.
 */
package com.pelteno.templates;

import org.eclipse.uml2.uml.NamedElement;

public interface ITemplateTool
{
    public abstract ITemplateObject getHelper(NamedElement element);

    /**
     * The extra object works as a second key, so one element can hold several helpers.
     */
    public abstract ITemplateObject getHelper(NamedElement element, Object obj);

    public abstract void putHelper(NamedElement element, ITemplateObject helper);

    public abstract void putHelper(NamedElement element, ITemplateObject helper, Object obj);

    public abstract ITemplateImportManager getImportManager(NamedElement element);

    public abstract void setImportManager(ITemplateImportManager importManager);

    public abstract void initialize(ITemplateContext context);

    public abstract void resetHelpers();

    public abstract boolean isEnabled();
}
