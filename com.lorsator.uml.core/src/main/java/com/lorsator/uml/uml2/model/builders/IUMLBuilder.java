package com.lorsator.uml.uml2.model.builders;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;

/**
 * Builder tied to a Java element and its compilation unit.
 */
public interface IUMLBuilder extends IModelBuilder {
    ICompilationUnit getCompilationUnit();
    IJavaElement getJavaElement();
    /**
     * Writes the builder's annotation into the Javadoc of its compilation unit.
     */
    void commit();
}
