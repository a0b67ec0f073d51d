/*
 * Extends IJavaBinding for members with a default value and two ways to set initial values: from a
 * Javadoc plus a default string, or from an AST node.
 */
package com.pelteno.java.annotations;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Javadoc;

public interface IJavaMemberBinding extends IJavaBinding
{
    boolean canUpdate();
    void setInitialValues(Javadoc doc, String defaultValue);
    void setInitialValues(ASTNode member);
    IJavaElement getTaggedElement();
    String getDefaultValue();
    IProject getProject();
}
