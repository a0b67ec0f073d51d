/*
 * Runs the JDT reorg copy on the Java elements behind selected diagram parts, mapped with
 * getUnderlyingElements so managed fields bring their association members; enablement is
 * unconditional.
 */
package com.lorsator.uml.ui.refactor.actions;

import org.eclipse.jdt.internal.ui.refactoring.reorg.ReorgCopyAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorCopyAction extends ReorgCopyAction {
	
	private IStructuredSelection elements;

	public LorsatorCopyAction(IWorkbenchSite site) {
		super(site);
	}

	@Override
	public void run(IStructuredSelection selection)
	{
		elements = EditModelSelectionHelper.getUnderlyingElements(selection);			
		super.run(elements);
	}

	
	public boolean isEnabled() 
	{		 
		return true;
	}

}
