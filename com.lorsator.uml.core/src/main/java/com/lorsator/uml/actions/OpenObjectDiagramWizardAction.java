/*
 * Provides the object diagram wizard as an object action. The latest structured selection from
 * selectionChanged is kept in one field, and createWizard hands it to ObjectDiagramNewWizard.
 * Constructors only call the superclass.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.ObjectDiagramNewWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Initial UML->Object Diagram Action
 */
public class OpenObjectDiagramWizardAction extends AbstractOpenWizardAction implements IObjectActionDelegate {

	/**
	 * Latest structured selection. It is null until the first structured one is reported, and
	 * non-structured selections do not touch it.
	 */
	private IStructuredSelection selection;
	
	/**
	 * Constructor
	 */
	public OpenObjectDiagramWizardAction(){
		super();
	}
	
	/**
	 * Create a new OpenObjectDiagramWizardAction
	 */
	public OpenObjectDiagramWizardAction(String title, Class[] accept) {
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
			this.selection = (IStructuredSelection) selection;
		}
	}

	/**
	 * Create Wizard
	 */
	@Override
	public Wizard createWizard() {
		// A null selection is passed straight through when none has been stored.
		return new ObjectDiagramNewWizard(selection);
	}
}
