/*
 * Tree content provider for JFace viewers that accepts wrapped model elements, collections or
 * arrays both as input and as nodes. Wrappers supply their own children and parent, collections
 * and arrays expand one level, and anything else is a leaf with no parent. Since it keeps no
 * state, the shared INSTANCE can serve several viewers.
 */
package com.lorsator.uml.support;

import com.pelteno.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ModelTreeContentProvider implements ITreeContentProvider {

	public static final ModelTreeContentProvider INSTANCE = new ModelTreeContentProvider();
	
	public ModelTreeContentProvider() {
		super();
	}
	
	public Object[] getChildren(Object object) {
		
		if(object instanceof ModelElementWrapper) {
			return ((ModelElementWrapper)object).getChildren().toArray();			
		}
		else if(object instanceof Collection) {
			return ((Collection)object).toArray();
		}
		// Arrays are handed back as they are, not copied.
		if(object instanceof Object[])
			return (Object[])object;

		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public Object[] getElements(Object object) {		
		return getChildren(object);
	}

	/**
	 * Only wrappers know their parent; elements reached through a plain collection or array report
	 * null.
	 */
	public Object getParent(Object object) {
		if(object instanceof ModelElementWrapper) {
			return ((ModelElementWrapper)object).getParent();
		}
		return null;
	}

	public void dispose() {		
	}
	
	public boolean hasChildren(Object object) {
		// Builds the whole child array just to test whether it is empty.
		if(getChildren(object).length > 0) { return true;};
		return false;
	}

	public void inputChanged(Viewer viewer, Object obj, Object obj1) {
	}
}
