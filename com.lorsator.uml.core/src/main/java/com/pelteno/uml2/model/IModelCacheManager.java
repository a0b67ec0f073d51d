/*
 * Declares cache maintenance driven by Java annotations. Entries are updated from a classifier
 * annotation, or from a package annotation together with its fragment. They are cleared singly or
 * all at once. A map of changed model IDs is applied while reporting progress.
 */
package com.pelteno.uml2.model;

import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IPackageAnnotation;

import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;

public interface IModelCacheManager {

    public abstract void update(
            IClassifierAnnotation javaAnnotation);

    public abstract void update(
            IPackageAnnotation packageAnnotation,
            IPackageFragment packageFragment);

    public abstract void clear(
            IClassifierAnnotation javaAnnotation);

    public abstract void clearAll();

    public abstract void updateChangeModelID(HashMap map, IProgressMonitor monitor);

}
