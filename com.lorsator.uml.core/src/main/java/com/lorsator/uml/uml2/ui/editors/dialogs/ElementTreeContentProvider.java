package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.standard.LorsatorTreeContentProvider;

import java.util.List;

/**
 * Content provider that returns the entries of a list as children.
 */
public class ElementTreeContentProvider extends LorsatorTreeContentProvider {
	
	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object parent) {
		// Only a List has children, returned as an array of its entries. Any other parent yields
		// null.
		if (parent instanceof List) {
			return ((List)parent).toArray();
		} else {
			return null;
		}		
	}
	
	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		// No parent links are kept.
		return null;
	}
}
