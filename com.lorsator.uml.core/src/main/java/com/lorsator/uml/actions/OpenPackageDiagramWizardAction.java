/*
 * Opens the package diagram wizard as an object action. It stores the latest structured selection
 * and, unlike a direct pass-through, chooses a wizard constructor by whether a selection exists.
 * The selection-taking constructor is used when one has been stored, and the no-argument one
 * otherwise.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.PackageDiagramNewWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenPackageDiagramWizardAction extends AbstractOpenWizardAction implements IObjectActionDelegate {
	/**
	 * Explicitly null until a structured selection is reported. createWizard tests this value.
	 */
	private IStructuredSelection selection = null;
	
	/**
	 * Constructor
	 */
	public OpenPackageDiagramWizardAction(){
		super();
	}
	
	/**
	 * Create a new OpenPackageDiagramWizardAction
	 */
	public OpenPackageDiagramWizardAction(String title, Class[] accept) {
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
		// A non-structured selection leaves the stored value as it was.
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection)selection;
		}
	}

	/**
	 * Create Wizard
	 */
	@Override
	public Wizard createWizard() {
		// A stored selection goes to the selection-taking constructor. With no structured
		// selection yet, the no-argument constructor is used, so the wizard never receives null
		// from here.
		if (selection != null) {
			return new PackageDiagramNewWizard(selection);
		} else {
			return new PackageDiagramNewWizard();
		}
	}
}
