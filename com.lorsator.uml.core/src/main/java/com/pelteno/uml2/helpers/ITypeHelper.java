package com.pelteno.uml2.helpers;

import com.lorsator.uml.diagram.Uml2TypeHelper;

import java.util.Collection;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Type;

/**
 * Fields in an interface are implicitly public static final, so these switch instances are shared
 * by every implementer and caller.
 */
public interface ITypeHelper {
  /**
   * Shared empty list; UnmodifiableEList rejects changes, so one instance can be returned for any
   * type.
   */
  static final EList EMPTY_LIST = (EList) new BasicEList.UnmodifiableEList(0, null);

  /**
   * UMLSwitch returns the first non-null case along the metaclass hierarchy, or null when none
   * matches. Enumerations and primitive types reach caseDataType, and Class reaches
   * caseStructuredClassifier. Any other type yields null, so callers need a fallback such as
   * EMPTY_LIST.
   */
  static final org.eclipse.uml2.uml.util.UMLSwitch attributesSwitch = new org.eclipse.uml2.uml.util.UMLSwitch() {
    public Object caseDataType(org.eclipse.uml2.uml.DataType dataType) {
      return dataType.getOwnedAttributes();
    }

    public Object caseInterface(org.eclipse.uml2.uml.Interface asInterface) {
      return asInterface.getOwnedAttributes();
    }

    public Object caseSignal(org.eclipse.uml2.uml.Signal signal) {
      return signal.getOwnedAttributes();
    }

    public Object caseArtifact(org.eclipse.uml2.uml.Artifact artifact) {
      return artifact.getOwnedAttributes();
    }

    public Object caseStructuredClassifier(org.eclipse.uml2.uml.StructuredClassifier structuredClassifier) {
      return structuredClassifier.getOwnedAttributes();
    }
  };

  static final Uml2TypeHelper.Uml2AttributeSwitch attributeSwitch = new Uml2TypeHelper.Uml2AttributeSwitch();

  /**
   * Only an Enumeration yields literals; every other type gives null.
   */
  static final org.eclipse.uml2.uml.util.UMLSwitch enumerationLiteralsSwitch = new org.eclipse.uml2.uml.util.UMLSwitch() {
    public Object caseEnumeration(org.eclipse.uml2.uml.Enumeration enumeration) {
      return enumeration.getOwnedLiterals();
    }
  };

  static final Uml2TypeHelper.Uml2EnumerationLiteralSwitch enumerationLiteralSwitch = new Uml2TypeHelper.Uml2EnumerationLiteralSwitch();

  /**
   * An Enumeration matches caseEnumeration before caseDataType, with the same result. Signals,
   * artifacts and other types yield null here.
   */
  static final org.eclipse.uml2.uml.util.UMLSwitch operationSwitch = new org.eclipse.uml2.uml.util.UMLSwitch() {
    public Object caseDataType(org.eclipse.uml2.uml.DataType object) {
      return object.getOwnedOperations();
    }
    public Object caseInterface(Interface object) {
      return object.getOwnedOperations();
    }
    public Object caseEnumeration(Enumeration object) {
      return object.getOwnedOperations();
    }
    public Object caseClass(org.eclipse.uml2.uml.Class object) {
      return object.getOwnedOperations();
    }
  };

  /**
   * returns all owned attributes for the given classifier
   * 
   * Immutable list
   * 
   */
  public EList getOwnedAttributes(Type type);

  /**
   * returns an attribute of the given type with specified name, or null if unavailable
   * 
   */
  public org.eclipse.uml2.uml.Property getOwnedAttribute(Type type, String name);

  /**
   * returns all owned operations of the given type
   * 
   * Immutable list
   * 
   */
  public EList getOwnedOperations(Type type);

  /**
   * returns all the supertypes of the given classifier
   * 
   * @param classifier
   */
  public Collection getAllSupertypes(Type classifier);

  /**
   * gathers all supertypes of the given classifier into the given collection
   * 
   * @param owner
   * @param set
   */
  public void collectAllSupertypes(Classifier owner, Collection set);

  /**
   * Immutable list
   * 
   * @param type
   */
  public EList getNestedClassifiers(Type type);

  public Type findNestedClassifier(Type enclosingDataType, String name);

  public EList getOwnedLiterals(Type type);

}
