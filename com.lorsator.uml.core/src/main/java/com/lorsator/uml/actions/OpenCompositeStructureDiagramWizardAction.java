/*
 * Wraps the composite structure diagram wizard as an object action. The workbench calls
 * selectionChanged, which remembers the latest structured selection. createWizard then builds
 * CompositeStructureDiagramNewWizard from that stored value. Both constructors simply delegate to
 * the superclass.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.CompositeStructureDiagramNewWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Initial UML->Composite Structure Diagram Action
 */
public class OpenCompositeStructureDiagramWizardAction extends AbstractOpenWizardAction implements IObjectActionDelegate {
	
	/**
	 * Holds the latest structured selection. It is null before the first one arrives.
	 */
	private IStructuredSelection selection; 
	
	/**
	 * Constructor
	 */
	public OpenCompositeStructureDiagramWizardAction() {
		super();
	}
	
	/**
	 * Create a new OpenCompositeStructureDiagramWizardAction
	 */
	public OpenCompositeStructureDiagramWizardAction(String title, Class[] accept) {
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
		// Non-structured selections fail this check, so the previously stored selection survives
		// them.
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection)selection;
		}
	}
	
	/**
	 * Create Wizard
	 */
	@Override
	public Wizard createWizard() {
		// If no structured selection was seen, null is handed to the wizard.
		return new CompositeStructureDiagramNewWizard(selection);
	}
}
