/*
 * Declares one update from a UML Classifier toward Java annotations, possibly throwing
 * JavaModelException.
 */
package com.pelteno.uml2.model;

import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;

public interface IUML2JavaAnnotation {

    public abstract void updateJavaAnnotation(Classifier classifier)
        throws JavaModelException;

}
