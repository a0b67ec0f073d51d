/*
 * Tracks the imports of a generated package, creates import types from names, and checks them for
 * conflicts.
 */
package com.pelteno.templates;

import java.util.Collection;

public interface ITemplateImportManager
{
    public abstract String getPackageName();

    /**
     * The overload taking a Collection also takes template arguments for the new type.
     */
    public abstract ITemplateType newImport(String s);

    public abstract ITemplateType newImport(String s, Collection collection);

    public abstract boolean addImports(ITemplateType type);

    public abstract boolean hasConflitImport(ITemplateType type);

    public abstract Collection getImports();
}
