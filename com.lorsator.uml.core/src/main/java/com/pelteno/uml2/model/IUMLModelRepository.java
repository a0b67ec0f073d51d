/*
 * Declares the UML model store the mapper works through. It covers element IDs and model lookup,
 * association, generalization and realization queries, creators for classifiers, packages, states
 * and relationships, and profile application. It also covers counter persistence, loading from a
 * workspace file, and access to the main and extend project models with their resources. It
 * declares the same two constants as IModelRepository with the same values, but as separate
 * fields, so changing one leaves the other as it is.
 */
package com.pelteno.uml2.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.resource.UMLResource;

public interface IUMLModelRepository {

  /**
   * public static is implicit here and final is added by the language; the single array slot can
   * still be reassigned at runtime.
   */
  public static String[] libraryURIs = { "pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml" };

  public static String PERSISTENCE_COUNTER = "UMLModelRegister.object.counter";

  /**
   * Takes an IUML2JavaAnnotation and returns a boolean; JavaModelException can surface.
   */
  public abstract boolean copyIntoJavaDoc(IUML2JavaAnnotation annotation) throws JavaModelException;

  /**
   * getType looks up by name; getModel takes an id String, and getModelID produces one for an
   * Element.
   */
  public abstract Type getType(String name);

  public abstract Element getModel(String id);

  public abstract String getModelID(Element element);

  public abstract HashMap getAllModelIDs();

  public abstract org.eclipse.uml2.uml.Package findRootPackage(String javaProjectName);

  public abstract void deleteAssociationEnd(Property associationEnd);

  public abstract void deleteObject(Element object);

  public abstract void deleteProperty(Property property);

  public abstract void deleteOperation(Operation operation);

  public abstract void deleteTargetAssociationEnds(Type sourceType, Type targetType, String endName);

  public abstract void disableAssociationEnd(Property associationEnd);

  public abstract Property findFirstAssociationEnd(Type sourceType, Type targetType, String endName);

  public abstract Property[] findAssociationEnds(Type sourceType, Type targetType, String sourceName, String endName);

  public abstract Property findAssociationEnd(Type sourceType, Type targetType, String sourceName, String endName);

  public abstract Property[] findAssociationEnd(Type targetType, String endName);

  public abstract boolean hasAssociationEnd(Type targetType, String endName);

  public abstract Property[] findAssociationEnds(Type targetType);

  public abstract Property[] findOwnedAssociationEnds(Type targetType);

  public abstract Collection findSpecializations(Classifier classifier);

  public abstract Association[] findAssociations(Type sourceType);

  public abstract Association[] findAssociations(Type sourceType, Type targetType);

  public abstract Collection getClientDependency(NamedElement namedElement);

  public abstract org.eclipse.uml2.uml.Class createClass(Namespace owner);

  public abstract Enumeration createEnumeration(Namespace owner);

  public abstract EnumerationLiteral createEnumerationLiteral(Enumeration owner);

  public abstract DataType createDataType(Namespace owner);

  public abstract Property createProperty(Type owner);

  public abstract Operation createOperation(Type owner);

  /**
   * Unlike IModelRepository.createPackage, this overload also takes the parent UML package.
   */
  public abstract org.eclipse.uml2.uml.Package createPackage(String name,
      org.eclipse.uml2.uml.Package namespace);

  public abstract Interface createInterface(Namespace owner);

  public abstract boolean isInternalStereotype(Stereotype stereotype);

  /**
   * Overload choice is fixed at compile time. An argument typed Profile selects
   * unapplyProfile(Profile), while the same object held in an Object variable selects
   * unapplyProfile(Object).
   */
  public abstract void applyProfile(Object profile);

  public abstract void unapplyProfile(Object profile);

  public abstract void keepStandardProfiles();

  public abstract void unapplyProfile(Profile profile);

  public abstract Collection getAppliedProfiles();

  public abstract Stereotype createStereotype(String stereotypeName);

  public abstract Generalization createGeneralization(Classifier child,
      Classifier parent);

  /**
   * Client and supplier are typed Element here, wider than the Classifier parameters
   * IModelRepository uses.
   */
  public abstract Realization createRealization(Element client, Element supplier);

  public abstract InterfaceRealization createInterfaceRealization(
      Classifier client, Classifier supplier);

  public abstract Generalization findGeneralization(Classifier child,
      Classifier parent);

  public abstract Realization findRealization(Element client, Element supplier);

  public abstract InterfaceRealization findInterfaceRealization(
      Classifier client, Classifier supplier);

  public abstract Generalization createGeneralization();

  /**
   * Argument order matches IModelRepository.createAssociationWithEnds: first end, source name,
   * then the associated end.
   */
  public abstract Property createAssociationWithEnds(Type classifier,
      boolean navVisible, AggregationKind aggregationStyle,
      String classifierEndName, int classifierEndMin, int classifierEndMax,
      String associationSourceName, Type associatedClass, boolean visible,
      AggregationKind associationEndKind, String associationEndName,
      int associationEndMin, int associationEndMax);

  public abstract Association createAssociation();

  public abstract StateMachine createStateMachine();

  public abstract State createState(String name);

  public abstract FinalState createEnd(String name);

  public abstract Pseudostate createStart(String name);

  public abstract Pseudostate createHistory(String name, boolean deep);

  /**
   * loadCounter and saveCounter declare no checked exceptions even though they work on object
   * streams.
   */
  public abstract void loadCounter(ObjectInputStream in);

  public abstract void saveCounter(ObjectOutputStream out);

  /**
   * Declares IOException, while IUMLModelMapper.load over the same IFile declares CoreException.
   */
  public abstract void load(IFile daFile, IProgressMonitor monitor)
      throws IOException;

  public abstract boolean hasDiskRepository();

  public abstract Model getRootModel();

  /**
   * hasRepository and clearHasRepository form a boolean query and its reset.
   */
  public abstract boolean hasRepository();

  /**
   * getResource returns an XMIResource; getExtendResource returns a UMLResource for the extend
   * project model.
   */
  public abstract XMIResource getResource();

  public abstract Model getProjectModel();

  public abstract void clearHasRepository();

  public abstract Model getExtendProjectModel();

  public abstract UMLResource getExtendResource();

  /**
   * Looks up a package by name alone, without a parent.
   */
  public abstract org.eclipse.uml2.uml.Package getPackage(String packageName);

}
