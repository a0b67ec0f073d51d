/*
 * Connects an object contribution to the profile diagram wizard. selectionChanged keeps the newest
 * structured selection, and createWizard builds ProfileDiagramNewWizard with it. The active part
 * is not used, and both constructors delegate to the superclass.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.ProfileDiagramNewWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Initial UML->Profile Diagram Action
 */
public class OpenProfileDiagramWizardAction extends AbstractOpenWizardAction implements IObjectActionDelegate {
	
	/**
	 * Newest structured selection. It is null before any has been reported.
	 */
	private IStructuredSelection selection; 
	
	/**
	 * Constructor
	 */
	public OpenProfileDiagramWizardAction() {
		super();
	}
	
	/**
	 * Create a new OpenProfileDiagramWizardAction
	 */
	public OpenProfileDiagramWizardAction(String title, Class[] accept) {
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
		// A selection of another kind is dropped, so the previous structured one remains.
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection)selection;
		}
	}
	
	/**
	 * Create Wizard
	 */
	@Override
	public Wizard createWizard() {
		// This may pass null if the wizard is created before any structured selection.
		return new ProfileDiagramNewWizard(selection);
	}
}
