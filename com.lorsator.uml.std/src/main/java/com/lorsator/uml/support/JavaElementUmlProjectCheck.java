/*
 * Refactoring checks for Java elements in projects that carry the plugin's nature. canRefactor
 * must be called first, because it stores the subject as the element that checkConflicts later
 * passes to JavaElementIdCollector. checkConflicts turns each referenced file it finds into a
 * fatal error.
 */
package com.lorsator.uml.support;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;

public class JavaElementUmlProjectCheck {

	public IJavaElement _javaElement;
	/**
	 * Shared by all instances and returned whenever no referenced types are collected.
	 */
	public static RefactoringStatus okStatus = new RefactoringStatus();

	public IJavaElement getJavaElement() {
		return _javaElement;
	}
	
	public void setElement(Object element) {
    }
    
    public RefactoringStatus checkConflicts(
   			IProgressMonitor monitor, CheckConditionsContext context) 
   		throws OperationCanceledException {
   		
		JavaElementIdCollector collector= new JavaElementIdCollector();
		Collection filesCollections = collector.collectTypeIds(new IJavaElement[]{_javaElement}, 0);
		if (!filesCollections.isEmpty()) {
			RefactoringStatus status= null;

			for(Iterator iter = filesCollections.iterator(); iter.hasNext();){
			    ProjectElementCollection collection = (ProjectElementCollection) iter.next();
			    
			    Iterator referencedTypesIterator = collection.iterator();
			    while (referencedTypesIterator.hasNext()) {
		            ReferencedTypeFiles referencedTypeFiles = (ReferencedTypeFiles) referencedTypesIterator.next();
			    
				    String message= Messages.getMessage(104, referencedTypeFiles.getFile().getFullPath().toString());
				    // The first referenced file creates the fatal status, and each later file adds
				    // another fatal error to it, so two files give a status with two messages.
				    if(status == null) {
					    status= RefactoringStatus.createFatalErrorStatus(message);
				    }
				    else {
			            status.addFatalError(message);					
				    }    
				}
		    }
			return status;
		}
		return okStatus;
   }
    
    public Change createChange(IProgressMonitor pm) 
	  		throws CoreException, OperationCanceledException {
		// No change object is contributed.
		return null;
	}

	public boolean canRefactor(Object subject) {
		if(subject instanceof IJavaElement) {
			// A subject that is not a Java element returns false and leaves the previously stored
			// element in place.
			_javaElement = (IJavaElement)subject;
		}
		else {
			return false;
		}
		
		IProject project = _javaElement.getJavaProject().getProject();
		try {
			if(project.hasNature("com.lorsator.uml.std.Nature")) {
				return true;
			}
		} catch (CoreException e) {
		}
		return false;
	}
}
