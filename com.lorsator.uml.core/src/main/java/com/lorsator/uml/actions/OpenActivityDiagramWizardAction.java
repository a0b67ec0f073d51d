package com.lorsator.uml.actions;

import com.lorsator.uml.ActivityDiagramNewWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Remembers the last structured selection and hands it to the new activity diagram wizard.
 */
public class OpenActivityDiagramWizardAction extends AbstractOpenWizardAction implements IObjectActionDelegate {

	/** The empty constructor. */   
    public OpenActivityDiagramWizardAction() {       
   }
  
	/** The standard constructor. */   
    public OpenActivityDiagramWizardAction(String label, Class[] requestorClasses) {
        super(label, requestorClasses, false);       
    }

    /** The selection given to the menu. */
    private IStructuredSelection selection;
    
    /**
     * This is ignored.
     * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
     */
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }

    /**
     * Save the selection.
     * @see org.eclipse.ui.IObjectActionDelegate#selectionChanged(IAction, ISelection)
     */
    @Override
    public void selectionChanged(IAction action, ISelection selection) {
        // Other selection kinds are ignored and the previous structured selection is kept. The
        // field stays null until a structured selection arrives.
        if (selection instanceof IStructuredSelection) {
            this.selection = (IStructuredSelection) selection;
        }
    }

    /**
     * Create the appropriate wizard.
     * @see AbstractOpenWizardAction#createWizard()
     */
    @Override
    public Wizard createWizard() {
        // The selection may still be null here if no structured selection was ever received.
        return new ActivityDiagramNewWizard(selection);
    }
}
