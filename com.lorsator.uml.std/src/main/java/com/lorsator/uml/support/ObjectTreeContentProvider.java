/*
 * Supplies tree content from arrays, collections and two project-specific containers. Children are
 * computed the same way as top-level elements, so a nested array or collection becomes a subtree.
 * Anything else is a leaf with an empty child array, and parents are never reported.
 */
package com.lorsator.uml.support;

import com.pelteno.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ObjectTreeContentProvider implements ITreeContentProvider {

	public Object[] getChildren(Object parentElement) {
		return getElements(parentElement);
	}

	public Object[] getElements(Object inputElement) {

		if (inputElement instanceof Object[]) {
			return (Object[]) inputElement;
		}

		if (inputElement instanceof Collection) {
			return ((Collection) inputElement).toArray();
		}

		if (inputElement instanceof ProjectElementCollection) {
			return ((ProjectElementCollection) inputElement).toArray();
		}
		if (inputElement instanceof ReferencedTypeFiles) {
			return ((ReferencedTypeFiles) inputElement)
				.getCompilationUnits().toArray();
		}

		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public Object getParent(Object element) {
		return null;
	}

	public void dispose() {
	}

	public boolean hasChildren(Object element) {
		// Builds the full child array just to test for emptiness.
		if (getElements(element).length > 0) {
			return true;
		}
		return false;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
