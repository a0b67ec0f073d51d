/*
 * Interface for bringing captured dependencies up to date, either for a whole Java package
 * fragment or for one Java type together with its UML classifier and annotation. It also reports
 * which capture modes are enabled.
 */
package com.pelteno.uml2.model;

import com.pelteno.java.annotations.IClassifierAnnotation;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;

public interface IDependencyCapture
{
   public Collection updateDependencies(IPackageFragment packageFragment, IProgressMonitor monitor);
   public void updateDependencies(IType javaType, Classifier classifier, IClassifierAnnotation annotation, IProgressMonitor monitor);
   public boolean isCaptureClassDependency();
   public boolean isCapturePackageDependency();
   public boolean isCaptureCompletePackageDependency();
}
