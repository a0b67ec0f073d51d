/*
 * Orders Java elements by the name JavaModelHelper gives them, deferring to the ChainedComparator
 * base only on equal names; BY_NAME is a shared ascending instance.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.IJavaElement;

/**
 * Compares Java elements for sorting by name
 */
public class JavaElementNameComparator extends ChainedComparator {

	public static final long serialVersionUID = 1L;

	public JavaElementNameComparator(boolean ascending) {
		super(ascending);
	}

	public JavaElementNameComparator() {
		super();
	}

	public static final JavaElementNameComparator BY_NAME = new JavaElementNameComparator(true);

	/**
	 * Read once when the class initialises; getLabel returns this same string.
	 */
	public static final String label = UMLResources.getString(252);

    @Override
    public String getLabel() {
        return label;
    }

	@Override
	public int compare(Object e1, Object e2) {
		IJavaElement je1 = (IJavaElement) e1;
		IJavaElement je2 = (IJavaElement) e2;

		String s1 = JavaModelHelper.getElementName(je1);
		String s2 = JavaModelHelper.getElementName(je2);

		if (s1.equals(s2)) {
			return super.compare(e1, e2); // tie-breaker
		} else {
			// Plain String.compareTo: case-sensitive by UTF-16 code, so "Zeta" sorts before
			// "alpha".
			return s1.compareTo(s2);
		}
	}

}
