/*
 * Runs the JDT move action on the underlying elements of a diagram selection, after checking that
 * something is selected.
 */
package com.lorsator.uml.ui.refactor.actions;

import org.eclipse.jdt.internal.ui.refactoring.reorg.ReorgMoveAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class LorsatorMoveAction extends ReorgMoveAction {
	
	/**
	 * Overwritten on each run that has a non-empty selection.
	 */
	private IStructuredSelection convertedSelection;
	
	public LorsatorMoveAction(IWorkbenchSite site)  {
		super(site);
	}
	
	@SuppressWarnings("restriction")
	public void run(IStructuredSelection sel) {
		
		// A null or empty selection only shows a warning, and nothing is moved.
		if(sel == null || sel.isEmpty()) {
			MessageDialog.openWarning(getShell(), "Warning", "Select one element");
		} else {
			convertedSelection = EditModelSelectionHelper.getUnderlyingElements(sel);
			super.run(convertedSelection);
		}
	}
	
	/**
	 * Always enabled, so selection checks happen in run and in the inherited move.
	 */
	public boolean isEnabled() {
		return true;
	}
	
}
