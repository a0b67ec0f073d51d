package com.pelteno.uml2.helpers;

import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

/**
 * setNamespace is overloaded by element kind. Java picks the overload from the static type at the
 * call site, so a variable declared as NamedElement always reaches the NamedElement version even
 * when it holds a Classifier or Property. findRootNamespace returns a NamedElement, not a
 * Namespace, and both lookups return null when nothing encloses the element.
 */
public interface INamespaceHelper {
  /**
   * sets the namespace. Compensates uml2's missing automated adapter function
   * 
   * @param ownedAction
   * @param parentNS
   */
  public void setNamespace(Action ownedAction, Namespace parentNS);

  /**
   * sets the namespace. Compensates uml2's missing automated adapter function
   * 
   * @param ownedClassifier
   * @param parentNS
   */
  public void setNamespace(Classifier ownedClassifier, Namespace parentNS);

  /**
   * sets the namespace. Compensates uml2's missing automated adapter function
   * 
   * @param property
   * @param parentNS
   */
  public void setNamespace(Property property, Namespace parentNS);

  /**
   * sets the namespace. Compensates uml2's missing automated adapter function
   * 
   * @param operation
   * @param parentNS
   */
  public void setNamespace(Operation operation, Namespace parentNS);

  /**
   * sets the namespace. Compensates uml2's missing automated adapter function
   * 
   * @param el
   * @param parentNS
   */
  public void setNamespace(EnumerationLiteral el, Namespace parentNS);

  /**
   * sets the namespace. Compensates for uml2's missing automated adapter function
   * 
   * @param element
   * @param parentNS
   */
  public void setNamespace(NamedElement element, Namespace parentNS);

  /**
   * Returns the namespace containing the given element
   * 
   * @param element
   * @return the namespace for the given element, otherwise null
   */
  public Namespace getNamespace(NamedElement element);

  /**
   * Returns the root namespace containing the given element.
   * 
   * @param element
   * @return the root namespace for the given element, otherwise null
   */
  public NamedElement findRootNamespace(NamedElement element);
}
