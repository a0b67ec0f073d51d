package com.pelteno.uml2.helpers;

import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.StructuralFeature;

/**
 * Helper for {@link org.eclipse.jdt.core.Flags}.
 */
public interface IFlagsHelper {
  /**
   * a bridge between the different flag implementations of eclipse uml and the java flags from eclipse jdt
   * 
   * @see org.eclipse.jdt.core.Flags
   * @param element
   */
  public int getElement2JavaMemberFlags(NamedElement element);

  /**
   * a bridge between the different flag implementations of eclipse uml and the java flags from eclipse jdt
   * 
   * @see org.eclipse.jdt.core.Flags
   * @param feature
   */
  public int getFeature2JavaMemberFlags(Feature feature);

  /**
   * handles the isReadOnly and isDerived properties
   * 
   * @param property
   * @return the Flags for the given property
   */
  public int getStructuralFeature2JavaMemberFlags(StructuralFeature property);

  /**
   * handles the isLeaf property
   * 
   * @param feature
   * @return the Flags for the given feature
   */
  public int getBehavioralFeature2JavaMemberFlags(BehavioralFeature feature);

  /**
   * handles isFinal, isleaf, isAbstract
   * 
   * @param namedElement
   */
  public int getClassifier2JavaMemberFlags(Classifier namedElement);

  /**
   * Accepts any NamedElement; the methods above each take one kind of element: features,
   * structural or behavioral features, and classifiers.
   */
  public int getFlags(NamedElement namedElement);

}
