/*
 * Exposes the Java element tree through the TreeAccessor interface: children come from IParent
 * elements, the parent from the element itself. getChildrenList wraps the checked exception from
 * getChildren so list callers need not handle it.
 */
package com.lorsator.uml.exchange;

import com.lorsator.uml.diagram.TreeAccessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IParent;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This class is class tree structure explorer for accessing children and parent
 * for given tree element.
 */
public class ClassTreeStructureExplorer implements TreeAccessor<IJavaElement> {
    public IJavaElement[] getChildren(IJavaElement parentElement)
            throws JavaModelException {
        // Only IParent elements have children; any other kind of element is rejected rather than
        // treated as a leaf.
        if (parentElement instanceof IParent) {
            return ((IParent) parentElement).getChildren();
        }
        throw new IllegalArgumentException(parentElement.getClass()
                + "not supported.");
    }

    public List<IJavaElement> getChildrenList(IJavaElement parentElement) {
        try {
            // Copying into an ArrayList gives a resizable list, unlike the fixed-size
            // Arrays.asList view.
            return new ArrayList<>(Arrays.asList(getChildren(parentElement)));
        } catch (JavaModelException e) {
            throw new IllegalStateException(e);
        }
    }

    public IJavaElement getParent(IJavaElement element) {
        return element.getParent();
    }
}
