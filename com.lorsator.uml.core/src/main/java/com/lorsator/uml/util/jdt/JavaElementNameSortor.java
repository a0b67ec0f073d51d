/*
 * Comparator that orders Java elements by the names JavaModelHelper.getElementName returns, using
 * case-sensitive String order; INSTANCE is a ready shared sorter.
 */
package com.lorsator.uml.util.jdt;

import java.util.Comparator;

import org.eclipse.jdt.core.IJavaElement;

public class JavaElementNameSortor implements Comparator
{
    public static final JavaElementNameSortor INSTANCE = new JavaElementNameSortor();
    
    
    public int compare(Object o1, Object o2)
    {
        IJavaElement je1 = (IJavaElement) o1;
        IJavaElement je2 = (IJavaElement) o2;
        return JavaModelHelper.getElementName(je1).compareTo(JavaModelHelper.getElementName(je2));
    }
}
