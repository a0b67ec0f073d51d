/*
 * Opens the component diagram wizard for an object contribution. Structured selections reported by
 * the workbench are stored one at a time, each replacing the last, and createWizard gives the
 * current one to ComponentDiagramNewWizard. The active part is never used.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.ComponentDiagramNewWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Initial UML->Component Diagram Action
 */
public class OpenComponentDiagramWizardAction extends AbstractOpenWizardAction implements IObjectActionDelegate {
	
	/**
	 * Only the last structured selection is kept. Until one is reported the field stays null.
	 */
	private IStructuredSelection selection; 
	
	/**
	 * Constructor
	 */
	public OpenComponentDiagramWizardAction() {
		super();
	}
	
	/**
	 * Create a new OpenComponentDiagramWizardAction
	 */
	public OpenComponentDiagramWizardAction(String title, Class[] accept) {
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
		// A selection that is not structured is ignored rather than clearing the stored one.
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection)selection;
		}
	}
	
	/**
	 * Create Wizard
	 */
	@Override
	public Wizard createWizard() {
		return new ComponentDiagramNewWizard(selection);
	}
}
