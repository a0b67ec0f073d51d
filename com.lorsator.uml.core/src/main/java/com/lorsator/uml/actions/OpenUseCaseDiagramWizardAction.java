/*
 * Provides the use case diagram wizard for an object contribution. selectionChanged stores the
 * most recent structured selection. createWizard then hands it to UseCaseDiagramNewWizard. The
 * active part is ignored, and the constructors delegate to the superclass.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.UseCaseDiagramNewWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Initial UML->Use Case Diagram Action
 */
public class OpenUseCaseDiagramWizardAction extends AbstractOpenWizardAction implements IObjectActionDelegate {
	
	/**
	 * Most recent structured selection. It is null before the first is received.
	 */
	private IStructuredSelection selection; 
	
	/**
	 * Constructor
	 */
	public OpenUseCaseDiagramWizardAction() {
		super();
	}
	
	/**
	 * Create a new OpenUseCaseDiagramWizardAction
	 */
	public OpenUseCaseDiagramWizardAction(String title, Class[] accept) {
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
		// Other selection kinds do not replace the stored structured selection.
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection)selection;
		}
	}
	
	/**
	 * Create Wizard
	 */
	@Override
	public Wizard createWizard() {
		// The wizard gets null if created before any structured selection.
		return new UseCaseDiagramNewWizard(selection);
	}
}
