/*
 * Contract for synchronizing a Java IType with a UML Classifier, given its classifier annotation
 * and a progress monitor, plus a settable synchronizing flag with its getter.
 */
package com.lorsator.uml.diagram;

import com.pelteno.java.annotations.IClassifierAnnotation;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

public interface ClassifierSynchronizer {

	void synchronize(IType type, Classifier classifier, IClassifierAnnotation classifierAnnotation, IProgressMonitor monitor);
	
	public void setSynchronizing(boolean value);
	
	public boolean isSynchronizing();
}
