/*
 * Makes a project's children its referenced projects, so the tree expands along project
 * references. Any other input uses the collection and array handling.
 */
package com.lorsator.uml.ui.contentProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Project tree content provider for all ui models.
 */
public class ProjectTreeContentProvider extends DefaultTreeContentProvider {
	public static final ProjectTreeContentProvider instance2 = new ProjectTreeContentProvider();
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		if(inputElement instanceof IProject){
			try {
				return ((IProject)inputElement).getReferencedProjects();
			} catch (CoreException e) {
				// If this throws, the inherited getElements finds no collection or array and
				// returns an empty array.
				e.printStackTrace();
			}
		}
		return super.getElements(inputElement);
	}
}
