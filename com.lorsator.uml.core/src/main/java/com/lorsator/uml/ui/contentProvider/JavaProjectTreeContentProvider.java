/*
 * Narrows a project's children to the referenced projects that exist, are open and carry the Java
 * nature. Other inputs go up the superclass chain.
 */
package com.lorsator.uml.ui.contentProvider;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Java Project tree content provider for all ui models.
 */
public class JavaProjectTreeContentProvider extends ProjectTreeContentProvider {
	public static final JavaProjectTreeContentProvider instance3 = new JavaProjectTreeContentProvider();
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		if(inputElement instanceof IProject){
			try {
				IProject[] projects =((IProject)inputElement).getReferencedProjects();
				java.util.Collection list = new ArrayList();
				for(int i =0;i<projects.length;i++){
					// exists and isOpen are checked first because hasNature throws CoreException
					// for a missing or closed project.
					if(projects[i].exists() && projects[i].isOpen() && projects[i].hasNature("org.eclipse.jdt.core.javanature")){
						list.add(projects[i]);
					}					
				}
				return list.toArray( );
			} catch (CoreException e) {
				// After a failure, control falls to the superclass. For an IProject it fetches the
				// referenced projects again, unfiltered, and yields an empty array if that also
				// fails.
				e.printStackTrace();
			}
		}
		return super.getElements(inputElement);
	}
}
