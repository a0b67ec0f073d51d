package com.pelteno.uml2.helpers;

import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.StructuralFeature;

/**
 * Same shape as IFlagsHelper, but methods end in JavaFlags rather than JavaMemberFlags, and
 * getOperationFlags is added for operations.
 */
public interface IJavaImageFlagsHelper {
  public int getElement2JavaFlags(NamedElement element);

  /**
   * a bridge between the different flag implementations of eclipse uml and the java flags from eclipse jdt
   * 
   * @see org.eclipse.jdt.core.Flags
   * @param feature
   */
  public int getFeature2JavaFlags(Feature feature);

  /**
   * handles the isReadOnly and isDerived properties
   * 
   * @param feature
   * @return the Flags for the given feature
   */
  public int getStructuralFeature2JavaFlags(StructuralFeature feature);

  /**
   * handles the isLeaf property
   * 
   * @param feature
   * @return the Flags for the given feature
   */
  public int getBehavioralFeature2JavaFlags(BehavioralFeature feature);

  /**
   * handles isFinal, isleaf, isAbstract
   * 
   * @param classifier
   */
  public int getClassifier2JavaFlags(Classifier classifier);

  public int getOperationFlags(Operation operation);

  /**
   * gets the flags relevant for the given NamedElement
   * 
   * @param element
   */
  public int getFlags(NamedElement element);

}
