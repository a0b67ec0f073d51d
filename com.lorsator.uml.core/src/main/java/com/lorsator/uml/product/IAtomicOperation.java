/*
 * Declares a unit of work tied to a CompilationUnitModifier that runs with a progress monitor and
 * can be undone, redone and validated. The undo, redo and validate methods may throw
 * JavaModelException, while execute declares no checked exception and handleError takes an
 * Exception.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.util.jdt.CompilationUnitModifier;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public interface IAtomicOperation {
	
	public void setRollbackEnabled(boolean b);
	
	public boolean canUndo();
	
	public CompilationUnitModifier getModifier();
	
	public void execute(IProgressMonitor pm);
	
	public void undo(IProgressMonitor pm) throws JavaModelException;
	
	public void handleError(Exception ex);
	
	public void redo(IProgressMonitor pm) throws JavaModelException;
	
	public void validate(IProgressMonitor pm) throws JavaModelException;

}
