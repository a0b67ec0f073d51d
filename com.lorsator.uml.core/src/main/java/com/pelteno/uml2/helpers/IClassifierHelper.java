/*
 * Declares lookups that return, as sets, the direct superclasses, all ancestor superclasses and
 * the specializations of a UML classifier.
 */
package com.pelteno.uml2.helpers;

import org.eclipse.uml2.uml.Classifier;

public interface IClassifierHelper {
  public java.util.Set getSuperclasses(Classifier clazz);
  
  public java.util.Set getAllSuperclasses(Classifier clazz);
  
  public java.util.Set findSpecializations(Classifier clazz);

}
