/*
 * Builds a tree from collections, arrays and workspace containers, with a container's members as
 * its children. getElements applies the same rule, so the root input is handled like any node.
 */
package com.lorsator.uml.ui.contentProvider;

import com.pelteno.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Resource tree content provider for all ui models.
 */
public class ResourceTreeContentProvider implements ITreeContentProvider {
	
	public Object[] getChildren(Object parentElement) {
		if(parentElement instanceof Collection){
			return ((Collection)parentElement).toArray();
		}
		else if (parentElement instanceof Object[]) {
			return (Object[]) parentElement;
		}
		else if (parentElement instanceof IContainer) {
            IContainer container = (IContainer) parentElement;
            try {
            	// A folder's members are files and folders. Folders are containers too and expand
            	// in turn, while files fall through to the empty array.
            	return container.members();
            } catch (CoreException e) {
            	// A failure, such as a closed project whose members cannot be read, leaves the
            	// node with no children.
            	e.printStackTrace();
            }
        }        
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public void dispose() {
	}

	public Object[] getElements(Object input) {
    	return getChildren(input);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public Object getParent(Object element) {
		// No parent is ever reported, so a viewer cannot walk upward from an element.
		return null;
	}

	public boolean hasChildren(Object element) {
		// Fetches the whole member list to decide expandability, so a container with two members
		// reports true.
		if(this.getChildren(element).length > 0){
			return true;
		}
		return false;
	}
}
