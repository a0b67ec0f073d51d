/*
 * Launches the deployment diagram wizard from an object contribution. selectionChanged stores each
 * structured selection over the previous one. createWizard passes whatever is stored to
 * DeploymentDiagramNewWizard. The constructors forward to the superclass, and setActivePart does
 * nothing.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.DeploymentDiagramNewWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Initial UML->Deployement Diagram Action
 */
public class OpenDeployementDiagramWizardAction extends AbstractOpenWizardAction implements IObjectActionDelegate {
	
	/**
	 * Starts as null and is replaced only by structured selections.
	 */
	private IStructuredSelection selection; 
	
	/**
	 * Constructor
	 */
	public OpenDeployementDiagramWizardAction() {
		super();
	}
	
	/**
	 * Create a new OpenDeployementDiagramWizardAction
	 */
	public OpenDeployementDiagramWizardAction(String title, Class[] accept) {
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
		// Other selection kinds are skipped, keeping the prior value.
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection)selection;
		}
	}
	
	/**
	 * Create Wizard
	 */
	@Override
	public Wizard createWizard() {
		// This may receive null when the workbench has not yet reported a structured selection.
		return new DeploymentDiagramNewWizard(selection);
	}
}
