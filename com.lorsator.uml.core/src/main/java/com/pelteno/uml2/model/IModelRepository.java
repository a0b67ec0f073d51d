/*
 * Declares a store of UML model elements: IDs for elements, lookups for association ends,
 * associations, specializations and dependencies, and creators for classes, packages, states and
 * relationships. It also declares load and save steps for a persisted counter and a disk
 * repository. It overlaps heavily with IUMLModelRepository. Differences in the shown signatures:
 * createPackage takes only a name, realizations take Classifier rather than Element, and the
 * no-argument generalization creator is spelled createGeneraization.
 */
package com.pelteno.uml2.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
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
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

public interface IModelRepository {
	/**
	 * Interface fields are implicitly public static final, so the array reference is fixed but its
	 * element can still be reassigned. It holds one EMF pathmap library URI.
	 */
	static String[] libraryURIs = { "pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml" };

	/**
	 * A String constant; loadCounter and saveCounter below exchange the counter itself through
	 * object streams.
	 */
	static String PERSISTENCE_COUNTER = "UMLModelRegister.object.counter";

	public abstract String getModelID(Element element);

	public abstract HashMap getAllModelIDs();

	/**
	 * Written fully qualified because org.eclipse.uml2.uml.Package would otherwise clash with
	 * java.lang.Package, which every Java source imports implicitly.
	 */
	public abstract org.eclipse.uml2.uml.Package findRootPackage(String javaProjectName);

  public abstract void deleteAssociationEnd(Property associationEnd);

  public abstract void deleteObject(Element object);

  public abstract void deleteProperty(Property property);

  public abstract void deleteOperation(Operation operation);

  public abstract void deleteTargetAssociationEnds(Type sourceType, Type targetType, String endName);

  public abstract void disableAssociationEnd(Property associationEnd);

  /**
   * Association-end lookups come in three result shapes: single Property (findFirstAssociationEnd,
   * four-argument findAssociationEnd), Property array, and boolean (hasAssociationEnd).
   */
  public abstract Property findFirstAssociationEnd(Type sourceType, Type targetType, String endName);

  public abstract Property[] findAssociationEnds(Type sourceType, Type targetType, String sourceName, String endName);

  public abstract Property findAssociationEnd(Type sourceType, Type targetType, String sourceName, String endName);

  /**
   * Despite the singular name, this two-argument overload returns an array, unlike the
   * four-argument findAssociationEnd above.
   */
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

  public abstract org.eclipse.uml2.uml.Package createPackage(String name);

  public abstract Interface createInterface(Namespace owner);

  public abstract boolean isInternalStereotype(Stereotype stereotype);

  public abstract Collection getAppliedProfiles();

  public abstract Stereotype createStereotype(String stereotypeName);

  /**
   * Generalization, Realization and InterfaceRealization each have a two-argument create, a
   * matching find, and a no-argument create.
   */
  public abstract Generalization createGeneralization(Classifier child, Classifier parent);

  public abstract Generalization findGeneralization(Classifier child, Classifier parent);

  public abstract Generalization createGeneraization();

  public abstract Realization createRealization(Classifier client, Classifier supplier);

  public abstract Realization findRealization(Classifier client, Classifier supplier);

  public abstract Realization createRealization();

  public abstract InterfaceRealization createInterfaceRealization(Classifier client, Classifier supplier);

  public abstract InterfaceRealization findInterfaceRealization(Classifier client, Classifier supplier);

  public abstract InterfaceRealization createInterfaceRealization();

  /**
   * Arguments form two ends around the association source name. The first end is classifier,
   * navVisible, kind, name, min and max; the second is associatedClass, visible, kind, name, min
   * and max. Only one Property comes back.
   */
  public abstract Property createAssociationWithEnds(Type classifier, boolean navVisible, AggregationKind kind, String classifierEndName, int classifierEndMin, int classifierEndMax, String associationSourceName, Type associatedClass, boolean visible, AggregationKind associationEndKind, String associationEndName, int associationEndMin, int associationEndMax);

  public abstract Association createAssociation();

  public abstract StateMachine createStateMachine();

  public abstract State createState(String name);

  public abstract FinalState createEnd(String name);

  public abstract Pseudostate createStart(String name);

  /**
   * The deep flag is the only extra input compared with the other state creators, which take just
   * a name.
   */
  public abstract Pseudostate createHistory(String name, boolean deep);

  public abstract void loadCounter(ObjectInputStream in);

  public abstract void saveCounter(ObjectOutputStream out);

  /**
   * Reads from a workspace IFile and reports through the monitor; failures surface as IOException.
   */
  public abstract void load(IFile daFile, IProgressMonitor monitor)
      throws IOException;

  public abstract boolean hasDiskRepository();

  public abstract Model getRootModel();


}
