/*
 * A compilation unit: a documented object that is also an import manager. It holds a package name,
 * classifiers and imports as lists following the set, iterator, add, remove, clear, contains and
 * size pattern. isManageImport is a flag the unit stores for import handling.
 */
package com.pelteno.templates;

import java.util.Collection;
import java.util.Iterator;

public interface ITemplateUnit extends ITemplateDocObject, ITemplateImportManager
{
    /**
     * Repeats the signature from ITemplateImportManager, so one implementation satisfies both
     * interfaces.
     */
    public abstract String getPackageName();

    public abstract void setPackageName(String s);

    public abstract void setClassifiers(Collection collection);

    public abstract Iterator classifiersIterator();

    public abstract boolean addClassifiers(ITemplateClassifier classifier);

    public abstract boolean removeClassifiers(ITemplateClassifier classifier);

    public abstract boolean isClassifiersEmpty();

    public abstract void clearClassifiers();

    public abstract boolean containsClassifiers(ITemplateClassifier classifier);

    public abstract boolean containsAllClassifiers(Collection collection);

    public abstract int classifiersSize();

    public abstract ITemplateClassifier[] classifiersToArray();

    /**
     * Imports are ITemplateType references and also come through the inherited import-manager
     * methods.
     */
    public abstract void setImports(Collection collection);

    public abstract Iterator importsIterator();

    /**
     * Same signature as in ITemplateImportManager, so a single method serves both interfaces.
     */
    public abstract boolean addImports(ITemplateType type);

    public abstract Collection getImports();

    public abstract boolean removeImports(ITemplateType type);

    public abstract boolean isImportsEmpty();

    public abstract void clearImports();

    public abstract boolean containsImports(ITemplateType type);

    public abstract boolean containsAllImports(Collection collection);

    public abstract int importsSize();

    public abstract ITemplateType[] importsToArray();

    /**
     * A stored flag about import management.
     */
    public abstract boolean isManageImport();

    public abstract void setManageImport(boolean flag);

    /**
     * Same signature as in ITemplateImportManager; the overload with template arguments is
     * inherited from it.
     */
    public abstract ITemplateType newImport(String s);
}
