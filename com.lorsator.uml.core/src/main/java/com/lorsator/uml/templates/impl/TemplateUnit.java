/*
 * Represents one generated source unit: its package name, its classifiers and the imports gathered
 * while generating it. It also acts as the import manager that TemplateType.registerImport
 * consults. imports holds the types themselves, and registeredClasses holds their simple names. A
 * type conflicts when its simple name is already taken by a different qualified name. When import
 * management is on, generateCode first walks the classifiers to register imports and asks each one
 * for its code, and only then hands off to the superclass generation, which uses the template
 * picked by getTemplate.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateClass;
import com.pelteno.templates.ITemplateClassifier;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateImportManager;
import com.pelteno.templates.ITemplateType;
import com.pelteno.templates.ITemplateUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.jdt.core.Signature;

/** {@inheritDoc} */
public class TemplateUnit extends TemplateDocObject implements ITemplateUnit {

    /** The classes of this file. */
    public Collection classifiers = new ArrayList();

    /** The qualified name referenced by this file. */
    public Collection imports = new HashSet();

    /** The registered classes */
    public Collection registeredClasses = new HashSet();

    /** Suppress the import during the code generation cycle */
    public boolean manageImport = true;

    /** The package name. */
    public String packageName = ""; //$NON-NLS-1$

    /** Constructor */
    public TemplateUnit(ITemplateContext context) {
        super(context);
    }

    /** {@inheritDoc} */
    public void setClassifiers(Collection newClassifiers) {
        this.classifiers = newClassifiers;
    }

    /** {@inheritDoc} */
    public Collection getClassifiers() {
        return classifiers;
    }

    /** {@inheritDoc} */
    public boolean isClassifiersEmpty() {
        return classifiers.isEmpty();
    }

    /** {@inheritDoc} */
    public void setImports(Collection newQualifiedNameRefs) {
        this.imports = newQualifiedNameRefs;
    }

    /** {@inheritDoc} */
    public Collection getImports() {
        return imports;
    }

    /** {@inheritDoc} */
    public boolean isImportsEmpty() {
        return imports.isEmpty();
    }

    /** {@inheritDoc} */
    public void setManageImport(boolean value) {
        this.manageImport = value;
    }

    /** {@inheritDoc} */
    public boolean isManageImport() {
        return manageImport;
    }

    /** {@inheritDoc} */
    public void setPackageName(String newPackage) {
        this.packageName = newPackage;
    }

    /** {@inheritDoc} */
    public String getPackageName() {
        return packageName;
    }

    /** {@inheritDoc} */
    public boolean addClassifiers(ITemplateClassifier newClassifiers) {
        // The parent is set before storing so the classifier can reach this unit. ArrayList.add
        // always returns true here.
        newClassifiers.setParent(this);
        return classifiers.add(newClassifiers);
    }

    /** {@inheritDoc} */
    public boolean addImports(ITemplateType newQualifiedNameRefs) {
        // For example "java.util.List" records "List". The simple name and the type are added
        // together so hasConflitImport sees both. Being a HashSet keyed by qualified name, imports
        // ignores repeats.
        String shortName = Signature.getSimpleName(newQualifiedNameRefs
            .getQualifiedName());
        registeredClasses.add(shortName);
        return imports.add(newQualifiedNameRefs);
    }

    /** {@inheritDoc} */
    public Iterator classifiersIterator() {
        return classifiers.iterator();
    }

    /** {@inheritDoc} */
    public int classifiersSize() {
        return classifiers.size();
    }

    /** {@inheritDoc} */
    public ITemplateClassifier[] classifiersToArray() {
        // Every stored classifier must implement ITemplateClass, since toArray stores into an
        // ITemplateClass array and would otherwise throw ArrayStoreException.
        ITemplateClass[] result = new ITemplateClass[classifiers.size()];
        return (ITemplateClass[]) classifiers.toArray(result);
    }

    /** {@inheritDoc} */
    public void clearClassifiers() {
        classifiers.clear();
    }

    /** {@inheritDoc} */
    public void clearImports() {
        imports.clear();
        // Both sets are cleared together so later conflict checks start from nothing.
        registeredClasses.clear();
    }

    /** {@inheritDoc} */
    public boolean containsAllClassifiers(Collection classifierCollection) {
        return classifiers.containsAll(classifierCollection);
    }

    /** {@inheritDoc} */
    public boolean containsAllImports(Collection importCollection) {
        return imports.containsAll(importCollection);
    }

    /** {@inheritDoc} */
    public boolean containsClassifiers(ITemplateClassifier classifier) {
        return classifiers.contains(classifier);
    }

    /** {@inheritDoc} */
    public boolean containsImports(ITemplateType type) {
        return imports.contains(type);
    }

    /** {@inheritDoc} */
    public boolean hasConflitImport(ITemplateType shortName) {
        // retreives the short name
        String simpleName = Signature.getSimpleName(shortName
            .getQualifiedName());

        // With java.util.List imported, java.awt.List has the registered simple name "List" but is
        // not contained, because equality uses the qualified name, so it conflicts. java.util.List
        // itself does not conflict.
        if (registeredClasses.contains(simpleName) && !containsImports(shortName)) {
            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    public Iterator importsIterator() {
        return imports.iterator();
    }

    /** {@inheritDoc} */
    public int importsSize() {
        return imports.size();
    }

    /** {@inheritDoc} */
    public ITemplateType[] importsToArray() {
        ITemplateType[] result = new ITemplateType[imports.size()];
        return (ITemplateType[]) imports.toArray(result);
    }

    /** {@inheritDoc} */
    public ITemplateType newImport(String signature) {
        // Passes null so only the arguments written in the signature are attached.
        return newImport(signature, null);
    }

    /** {@inheritDoc} */
    public ITemplateType newImport(String signature, Collection arguments) {
        // register the type
        TemplateType type = new TemplateType(getContext(), signature);
        // register the import if any is allowed
        if (isManageImport()) {
            // May set the type's short name and adds it and its parsed arguments to this unit's
            // imports. With import management off, the type prints its qualified name.
            type.registerImport(this);
        }
        if (arguments != null) {
            // These extra arguments are added after registration, so this call does not register
            // them as imports.
            type.addAllTemplateArguments(arguments);
        }
        return type;
    }

    /** {@inheritDoc} */
    public void registerImport(ITemplateImportManager manager) {

        // process the classifiers
        Iterator iterator = classifiersIterator();
        while (iterator.hasNext()) {
            // The cast requires each classifier to be an ITemplateClass.
            ITemplateClass templateClass = (ITemplateClass) iterator.next();
            templateClass.registerImport(manager);
        }
    }

    /** {@inheritDoc} */
    public boolean removeClassifiers(ITemplateClassifier oldClassifiers) {
        return classifiers.remove(oldClassifiers);
    }

    /** {@inheritDoc} */
    public boolean removeImports(ITemplateType oldQualifiedNameRefs) {
        return imports.remove(oldQualifiedNameRefs);
    }

    /** {@inheritDoc} */
    public String getTemplate() {
        ITemplateContext context = getContext();
        Iterator iterator = classifiersIterator();
        // Only the first classifier's UML element chooses the unit template. With no classifiers,
        // the fallback is the same name as TemplateSite.UNIT_TEMPLATE.
        if (iterator.hasNext()) {
            ITemplateClass clazz = (ITemplateClass) iterator.next();
            return context.findUnitTemplateFile(clazz.getUML());
        }
        return "{Unit}.vm";
    }

    /** {@inheritDoc} */
    public String generateCode() {
        // With import management off, classifier code is not generated ahead of the superclass
        // call.
        if (isManageImport()) {
            registerImport(this);
            // generate code to fill the context
            Iterator iterator = classifiersIterator();
            while (iterator.hasNext()) {
                ITemplateClass templateClass = (ITemplateClass) iterator.next();
                // The returned code is discarded. The call is made only for its effect on the
                // shared state before the superclass generates the unit.
                templateClass.getCode();
            }
        }
        return super.generateCode();
    }
}
