package com.lorsator.uml.support;

import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Couples the two association-end aspects. Its only effect when applied (redo) is to disable the
 * end aspect, so a self link is committed once, through the start aspect's modifier.
 */
public class AtomicOperationPair implements IAtomicOperation {
	
	public boolean active;
	public AssociationEndTabAspect start_aspect;
	public AssociationEndTabAspect end_aspect;

	public AtomicOperationPair(AssociationEndTabAspect start_aspect, AssociationEndTabAspect end_aspect) {
		active = true;
		this.start_aspect = start_aspect;
		this.end_aspect = end_aspect;
	}

	public void setActive(boolean activated) {
		active = activated;
	}

	public void setRollbackEnabled(boolean b) {
		setActive(b);
	}

	/**
	 * The coordinator runs the pair only while it is active and ready.
	 */
	public boolean canUndo() {
		return active && isReady();
	}

	/**
	 * Ready only when both ends are ready and the start end is a self link.
	 */
	public boolean isReady ()  {
		if (start_aspect.isReady() && end_aspect.isReady() && start_aspect.isSelfLink()) 
		{
			return true;
		}
		return false;
	}

	public void validate(IProgressMonitor monitor) {
		return;
	}

	public void redo(IProgressMonitor monitor) throws JavaModelException {
		 end_aspect.setEnabled(false);
	}

	public void undo(IProgressMonitor monitor) throws JavaModelException {
		return;
	}

	public void execute(IProgressMonitor monitor) {
		return;
	}

	public void handleError(Exception e) {
		return;
	}

	/**
	 * The start aspect's modifier wins. The result is null when neither end is ready.
	 */
	public CompilationUnitModifier getModifier() {
		if (start_aspect.isReady())
		{
			return start_aspect.getModifier();
		}
		else if (end_aspect.isReady())
		{
			return end_aspect.getModifier();
		}
		else
			return null;
	}
}
