/*
 * Runs a one-page wizard that creates a new state diagram. The workbench calls init first, which
 * stores the workbench and chooses which selection to use. addPages then builds the page from
 * both, and finishing asks that page to open the new file in an editor.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.StateDiagramNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class StateDiagramNewWizard extends Wizard implements INewWizard {
    private IWorkbench workbench;
    private IStructuredSelection selection;
    private StateDiagramNewWizardPage logicPage = null;
    /**
     * Set only by the one-argument constructor. init uses it in place of the workbench selection
     * when a diagram edit part is selected.
     */
    private IStructuredSelection selectionFromPopup;

    public StateDiagramNewWizard(IStructuredSelection selection) {
        selectionFromPopup = selection;
    }

    public StateDiagramNewWizard() {
    }

    @Override
    public void addPages() {
        // Relies on init having run first, since the page is built from the workbench and
        // selection it stored.
        logicPage = new StateDiagramNewWizardPage(workbench, selection);
        addPage(logicPage);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        this.workbench = workbench;
        // Only the first element is checked: if it is a diagram edit part, the selection given to
        // the constructor replaces the one passed in here.
        if (selection.getFirstElement() instanceof AbstractDiagramEditPart) {
            this.selection = selectionFromPopup;

        } else {
            this.selection = selection;
        }
        this.setWindowTitle(UMLResources.getMessage(922));
    }

    public boolean performFinish() {
        // Delegates entirely to the page; under JFace, a false result keeps the wizard open.
        return logicPage.openNewFileInEditor();
    }

}
