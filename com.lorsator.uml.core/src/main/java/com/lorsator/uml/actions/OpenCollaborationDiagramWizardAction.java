/*
 * Connects a workbench object contribution to the collaboration diagram wizard. selectionChanged
 * keeps the most recent structured selection, and createWizard later passes it to
 * CollaborationDiagramNewWizard. The constructors only forward to the superclass, and the active
 * part is ignored.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.CollaborationDiagramNewWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Initial UML->Collaboration Diagram Action
 */
public class OpenCollaborationDiagramWizardAction extends AbstractOpenWizardAction implements IObjectActionDelegate {
	
	/**
	 * Most recent structured selection. It is null until one arrives, and a selection of any other
	 * kind leaves the earlier value unchanged.
	 */
	private IStructuredSelection selection; 
	
	/**
	 * Constructor
	 */
	public OpenCollaborationDiagramWizardAction() {
		super();
	}
	
	/**
	 * Create a new OpenCollaborationDiagramWizardAction
	 */
	public OpenCollaborationDiagramWizardAction(String title, Class[] accept) {
		super(title, accept, false);
	}
	
	/**
	 * Sets the active part; not used
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * Selection Changed
	 */
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection)selection;
		}
	}
	
	/**
	 * Create Wizard
	 */
	@Override
	public Wizard createWizard() {
		// The selection is passed as is, so it is null if no structured selection has been
		// reported yet.
		return new CollaborationDiagramNewWizard(selection);
	}
}
