/*
 * Adds an ordered list of enumeration literals to the classifier template, with clear, contains,
 * iterate, size, toArray and remove helpers. Like the inherited lists, the literal list is shared
 * by reference through its getter, its setter and the public field.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateEnumeration;
import com.pelteno.templates.ITemplateEnumerationLiteral;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class TemplateEnumeration extends TemplateClassifier implements
  ITemplateEnumeration {

  /**
   * A public ArrayList, so callers can change it directly, and duplicates and insertion order are
   * kept.
   */
  public Collection literals = new ArrayList();

  public TemplateEnumeration(ITemplateContext context) {
    super(context);
  }

  public void setLiterals(Collection literals) {
    this.literals = literals;
  }

  public Collection getLiterals() {
    return literals;

  }

  public boolean isLiteralsEmpty() {
    return literals.isEmpty();
  }

  public void clearLiterals() {
    literals.clear();
  }

  /**
   * Follows the Collection contract, so an empty argument gives true.
   */
  public boolean containsAllLiterals(Collection literals) {
    return this.literals.containsAll(literals);
  }

  public boolean containsLiterals(ITemplateEnumerationLiteral literal) {
    return literals.contains(literal);
  }

  public Iterator literalsIterator() {
    return literals.iterator();
  }

  public int literalsSize() {
    return literals.size();
  }

  public ITemplateEnumerationLiteral[] literalsToArray() {
    return (ITemplateEnumerationLiteral[]) literals
      .toArray(new ITemplateEnumerationLiteral[literals.size()]);
  }

  /**
   * Follows the Collection contract: an array of length 2 for 3 literals leads to a new 3-element
   * array of the same runtime type, while a long enough array is filled and returned.
   */
  public ITemplateEnumerationLiteral[] literalsToArray(
    ITemplateEnumerationLiteral[] a) {
    return (ITemplateEnumerationLiteral[]) literals.toArray(a);
  }

  public boolean removeLiterals(ITemplateEnumerationLiteral literal) {
    return literals.remove(literal);
  }

}
