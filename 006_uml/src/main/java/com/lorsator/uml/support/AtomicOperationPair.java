package com.lorsator.uml.support;

import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Couples the two association-end aspects. Its only effect when executed is to disable the end
 * aspect.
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

	public void prepare(IProgressMonitor monitor) {
		return;
	}

	public void execute(IProgressMonitor monitor) throws JavaModelException {
		 end_aspect.setEnabled(false);
	}

	public void finish(IProgressMonitor monitor) throws JavaModelException {
		return;
	}

	public void verify(IProgressMonitor monitor) throws JavaModelException {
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
