/*
 * Treats every element as a collection or array of its own children, so nested collections show as
 * a tree. Subclasses override getElements, and that override also drives getChildren and
 * hasChildren. getParent returns null, so no child can be traced back to its parent.
 */
package com.lorsator.uml.ui.contentProvider;

import com.pelteno.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Default tree content provider for all ui models.
 */
public class DefaultTreeContentProvider implements ITreeContentProvider {
	public static final DefaultTreeContentProvider instance = new DefaultTreeContentProvider();
	
    public Object[] getChildren(Object parentElement) {
    	// Dispatches through the overridable getElements, so a subclass's rule for roots applies
    	// at every level.
    	return getElements(parentElement);
    }
    public void dispose() {
    }
	public Object[] getElements(Object input) {
		if(input instanceof Collection){
			return ((Collection)input).toArray();
		}
		else if(input instanceof Object[]){
			return (Object[])input;
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
    public Object getParent(Object element) {
        return null;
    }
	public boolean hasChildren(Object element) {
        // Builds the full child array just to test for emptiness; a collection of three items
        // gives length 3, so true.
        if(this.getElements(element).length > 0){
			return true;
		}
		return false;
	}
}
