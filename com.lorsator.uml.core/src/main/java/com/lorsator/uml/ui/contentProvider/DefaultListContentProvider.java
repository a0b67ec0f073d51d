/*
 * Turns a collection or array input into viewer elements and returns an empty array for anything
 * else. It holds no state, so one shared instance can serve many viewers.
 */
package com.lorsator.uml.ui.contentProvider;

import com.pelteno.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Default list content provider for all ui models.
 */
public class DefaultListContentProvider implements IStructuredContentProvider {
	public static final DefaultListContentProvider instance = new DefaultListContentProvider();
	
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
    public void dispose() {
    }
	public Object[] getElements(Object inputElement) {
		if(inputElement instanceof Collection){
			return ((Collection)inputElement).toArray();
		}
		else if(inputElement instanceof Object[]){
			// The array is handed back as is, not copied.
			return (Object[])inputElement;
		}
		// A null input also lands here, because instanceof is false for null.
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}
}
