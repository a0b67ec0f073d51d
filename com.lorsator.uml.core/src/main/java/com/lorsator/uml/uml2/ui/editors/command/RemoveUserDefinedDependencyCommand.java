/*
 * Removes a dependency through the delegate model as a job. Before the removal it saves the full
 * source of the compilation unit behind the model object, so that undo can write that text back
 * and commit it.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.DiagramAbstractJobCommand;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Dependency;

public class RemoveUserDefinedDependencyCommand extends DiagramAbstractJobCommand {
	
	public Dependency dependency;
	public String originalSource;
	public ICompilationUnit compilationUnit;
	public UML2DelegateModel delegateModel;
	
	public RemoveUserDefinedDependencyCommand(UML2DelegateModel delegateModel, Dependency dependency) {
		super(UMLResources.getMessage(1270));
		this.delegateModel = delegateModel;
		this.dependency = dependency;
	}
	
	/**
	 * Allowed only while the delegate model reports itself as grouped.
	 */
	public boolean canExecute() {
		return delegateModel.isGrouped();
	}
	
	/**
	 * Undo is offered only after runJob has captured a source string.
	 */
	public boolean canUndo() {
		if (originalSource != null)
			return true;
		else
			return false;
	}
	
	@Override
	public  void runJob(IProgressMonitor monitor) {
		Object object = delegateModel.getModelObject();
		if (object instanceof IJavaElement) {
			// The source is read before checkDependency runs, so the saved text is the unit as it
			// stood before the removal.
			this.compilationUnit = JavaModelHelper.getCompilationUnit((IJavaElement)object);
			if (compilationUnit != null)
				originalSource = JavaModelHelper.getSource(compilationUnit);
		}
		
		/** Run model delegation operation */
		delegateModel.checkDependency(dependency, monitor);
	}
	
	@Override
	public void undoJob(IProgressMonitor monitor2) {
		try {
			/** Restore the source saved before the removal */
			ICompilationUnit workingCopy = null;
			
			// Reuses the unit when it is already a working copy; otherwise it obtains one. It then
			// replaces the buffer with the saved source and commits with force set to true.
			if (compilationUnit.isWorkingCopy())
				workingCopy = compilationUnit;
			else
				workingCopy = compilationUnit.getWorkingCopy(monitor2);
			
			((IOpenable)workingCopy).getBuffer().setContents(originalSource);
			workingCopy.commitWorkingCopy(true, monitor2);

		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}
}
