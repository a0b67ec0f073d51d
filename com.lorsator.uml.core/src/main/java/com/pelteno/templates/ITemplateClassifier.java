/*
 * Models a classifier for template generation, which is also a member carrying modifiers,
 * documentation and a parent. Four member lists, namely properties, super-interfaces, nested
 * classifiers and operations, each follow the same ten-method pattern: set, iterator, add, remove,
 * isEmpty, clear, contains, containsAll, size and toArray.
 */
package com.pelteno.templates;

import java.util.Collection;
import java.util.Iterator;

public interface ITemplateClassifier extends ITemplateMember
{
    /**
     * The raw Collection gives no compile-time check on element type, while addProperties accepts
     * only ITemplateProperty.
     */
    public abstract void setProperties(Collection collection);

    public abstract Iterator propertiesIterator();

    public abstract boolean addProperties(ITemplateProperty property);

    public abstract boolean removeProperties(ITemplateProperty property);

    public abstract boolean isPropertiesEmpty();

    public abstract void clearProperties();

    public abstract boolean containsProperties(ITemplateProperty property);

    public abstract boolean containsAllProperties(Collection collection);

    public abstract int propertiesSize();

    /**
     * Returns a typed array, so callers need no casts, unlike with propertiesIterator.
     */
    public abstract ITemplateProperty[] propertiesToArray();

    /**
     * Super-interfaces are held as ITemplateType references rather than as classifiers.
     */
    public abstract void setSuperInterfaces(Collection collection);

    public abstract Iterator superInterfacesIterator();

    public abstract boolean addSuperInterfaces(ITemplateType type);

    public abstract boolean removeSuperInterfaces(ITemplateType type);

    public abstract boolean isSuperInterfacesEmpty();

    public abstract void clearSuperInterfaces();

    public abstract boolean containsSuperInterfaces(ITemplateType type);

    public abstract boolean containsAllSuperInterfaces(Collection collection);

    public abstract int superInterfacesSize();

    public abstract ITemplateType[] superInterfacesToArray();

    /**
     * Nested classifiers take the same interface, so classifiers can nest to any depth.
     */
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
     * Operations, constructors included, form their own list, separate from properties.
     */
    public abstract void setOperations(Collection collection);

    public abstract Iterator operationsIterator();

    public abstract boolean addOperations(ITemplateOperation operation);

    public abstract boolean removeOperations(ITemplateOperation operation);

    public abstract boolean isOperationsEmpty();

    public abstract void clearOperations();

    public abstract boolean containsOperations(ITemplateOperation operation);

    public abstract boolean containsAllOperations(Collection collection);

    public abstract int operationsSize();

    public abstract ITemplateOperation[] operationsToArray();
}
