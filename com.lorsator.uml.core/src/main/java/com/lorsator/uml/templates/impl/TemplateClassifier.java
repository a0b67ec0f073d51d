/*
 * Keeps four ordered lists for a classifier: nested classifiers, operations, properties and
 * super-interface types. Each list has add, remove, contains, clear, size, iterator and array
 * accessors. The add methods for nested classifiers, operations and properties first set this
 * classifier as the element's parent, which links a tree of template elements. registerImport
 * walks all four lists so every type they reference reaches the import manager. Getters return and
 * setters store the list objects themselves, so callers share state with this instance.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateClass;
import com.pelteno.templates.ITemplateClassifier;
import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateImportManager;
import com.pelteno.templates.ITemplateOperation;
import com.pelteno.templates.ITemplateProperty;
import com.pelteno.templates.ITemplateType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class TemplateClassifier extends TemplateMember implements
  ITemplateClassifier {

  /**
   * Each list is an ArrayList, so insertion order is kept and the same element may be added more
   * than once.
   */
  private Collection classifiers = new ArrayList();

  private Collection operations = new ArrayList();

  private Collection properties = new ArrayList();

  private Collection superInterfaces = new ArrayList();

  public TemplateClassifier(ITemplateContext context) {
    super(context);
  }

  /**
   * Returns the live list, so changes made through it also change this classifier.
   */
  public Collection getClasses() {
    return classifiers;
  }

  /**
   * Stores the caller's collection itself, so later changes by the caller show up here. Elements
   * added this way get no parent set.
   */
  public void setClassifiers(Collection classifiers) {
    this.classifiers = classifiers;
  }

  public boolean isClassifiersEmpty() {
    return classifiers.isEmpty();
  }

  public void setOperations(Collection operations) {
    this.operations = operations;
  }

  public Collection getOperations() {
    return operations;
  }

  public boolean isOperationsEmpty() {
    return operations.isEmpty();
  }

  public void setProperties(Collection properties) {
    this.properties = properties;
  }

  public Collection getProperties() {
    return properties;
  }

  public boolean isPropertiesEmpty() {
    return properties.isEmpty();
  }

  public void setSuperInterfaces(Collection superInterfaces) {
    this.superInterfaces = superInterfaces;
  }

  public Collection getSuperInterfaces() {
    return superInterfaces;
  }

  public boolean isSuperInterfacesEmpty() {
    return superInterfaces.isEmpty();
  }

  /**
   * Sets the parent before adding, so the child already points here when the list grows.
   */
  public boolean addClassifiers(ITemplateClassifier classifier) {
    classifier.setParent(this);
    return this.classifiers.add(classifier);
  }

  public boolean addOperations(ITemplateOperation operation) {
    operation.setParent(this);
    return this.operations.add(operation);
  }

  public boolean addProperties(ITemplateProperty property) {
    property.setParent(this);
    return this.properties.add(property);
  }

  /**
   * Super-interfaces are plain type references, so no parent is set on them.
   */
  public boolean addSuperInterfaces(ITemplateType type) {
    return this.superInterfaces.add(type);
  }

  public Iterator classifiersIterator() {
    return classifiers.iterator();
  }

  public int classifiersSize() {
    return classifiers.size();
  }

  /**
   * The array is sized to the current count, so toArray fills it in place rather than allocating
   * another.
   */
  public ITemplateClassifier[] classifiersToArray() {
    return (ITemplateClassifier[]) classifiers
      .toArray(new ITemplateClass[classifiers.size()]);
  }

  /**
   * Clears in place, which also empties any collection previously handed out by getClasses or
   * passed to setClassifiers.
   */
  public void clearClassifiers() {
    this.classifiers.clear();

  }

  public void clearOperations() {
    this.operations.clear();
  }

  public void clearProperties() {
    this.properties.clear();
  }

  public void clearSuperInterfaces() {
    this.superInterfaces.clear();
  }

  /**
   * Follows the Collection contract, so an empty argument gives true even when this list is empty.
   */
  public boolean containsAllClassifiers(Collection classifiers) {
    return this.classifiers.containsAll(classifiers);
  }

  public boolean containsAllOperations(Collection operations) {
    return this.operations.containsAll(operations);
  }

  public boolean containsAllProperties(Collection properties) {
    return this.properties.containsAll(properties);
  }

  public boolean containsAllSuperInterfaces(Collection superInterfaces) {
    return this.superInterfaces.containsAll(superInterfaces);
  }

  public boolean containsClassifiers(ITemplateClassifier classifier) {
    return this.classifiers.contains(classifier);
  }

  public boolean containsOperations(ITemplateOperation operation) {
    return this.operations.contains(operation);
  }

  public boolean containsProperties(ITemplateProperty property) {
    return this.properties.contains(property);
  }

  public boolean containsSuperInterfaces(ITemplateType type) {
    return this.superInterfaces.contains(type);
  }

  public Iterator operationsIterator() {
    return operations.iterator();
  }

  public int operationsSize() {
    return operations.size();
  }

  public ITemplateOperation[] operationsToArray() {
    return (ITemplateOperation[]) operations
      .toArray(new ITemplateOperation[operations.size()]);
  }

  public Iterator propertiesIterator() {
    return properties.iterator();
  }

  public int propertiesSize() {
    return properties.size();
  }

  public ITemplateProperty[] propertiesToArray() {
    return (ITemplateProperty[]) properties
      .toArray(new ITemplateProperty[properties.size()]);
  }

  /**
   * Runs in a fixed order: super-interfaces, nested classifiers, operations, then properties.
   * Nested classifiers recurse through their own registerImport, so types from deeper levels
   * register as well.
   */
  public void registerImport(ITemplateImportManager importManager) {
    Iterator it = superInterfacesIterator();
    while (it.hasNext()) {
      ITemplateType type = (ITemplateType) it.next();
      type.registerImport(importManager);
    }

    it = classifiersIterator();
    while (it.hasNext()) {
      ITemplateClass clzz = (ITemplateClass) it.next();
      clzz.registerImport(importManager);
    }

    it = operationsIterator();
    while (it.hasNext()) {
      ITemplateOperation operation = (ITemplateOperation) it.next();
      operation.registerImport(importManager);
    }

    it = propertiesIterator();
    while (it.hasNext()) {
      ITemplateProperty property = (ITemplateProperty) it.next();
      property.registerImport(importManager);
    }
  }

  /**
   * Removes only the first equal element. The parent link set by addClassifiers stays on the
   * removed element.
   */
  public boolean removeClassifiers(ITemplateClassifier classifier) {
    return this.classifiers.remove(classifier);
  }

  public boolean removeOperations(ITemplateOperation operation) {
    return this.operations.remove(operation);
  }

  public boolean removeProperties(ITemplateProperty property) {
    return this.properties.remove(property);
  }

  public boolean removeSuperInterfaces(ITemplateType type) {
    return this.superInterfaces.remove(type);
  }

  public Iterator superInterfacesIterator() {
    return superInterfaces.iterator();
  }

  public int superInterfacesSize() {
    return superInterfaces.size();
  }

  public ITemplateType[] superInterfacesToArray() {
    return (ITemplateType[]) superInterfaces
      .toArray(new ITemplateType[superInterfaces.size()]);
  }
}
