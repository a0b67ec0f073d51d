/*
 * Runs a one-page workbench wizard for a new profile diagram. The workbench calls init, which
 * stores the workbench and picks a selection. addPages then builds a ProfileNewWizardPage from
 * those two fields, and performFinish returns that page's openNewFileInEditor result, which keeps
 * the wizard open when it is false.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.ProfileNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ProfileDiagramNewWizard extends Wizard implements INewWizard
{

    private IWorkbench workbench;
    private IStructuredSelection selection;
    private IStructuredSelection selectionFromPopup;
    private ProfileNewWizardPage logicPage = null;

    public ProfileDiagramNewWizard(IStructuredSelection selectionFromPopup)
    {
        super();
        this.selectionFromPopup = selectionFromPopup;
    }


    public ProfileDiagramNewWizard()
    {
        super();
    }

    /**
     * Adding the page to the wizard.
     */

    @Override
    public void addPages()
    {

        logicPage = new ProfileNewWizardPage(workbench, selection);
        addPage(logicPage);
    }


    @Override
    public boolean canFinish()
    {
        return super.canFinish();
    }


    public void init(IWorkbench workbench, IStructuredSelection selection)
    {

        this.workbench = workbench;

        // When the first selected element is an AbstractDiagramEditPart, the popup selection given
        // to the constructor is used instead; with the no-argument constructor, that replacement
        // is null. An empty selection has a null first element and keeps the given selection.
        if (selection.getFirstElement() instanceof AbstractDiagramEditPart)
            this.selection = selectionFromPopup;
        else
            this.selection = selection;

        setWindowTitle(
                UMLResources.getString(1164));
    }


    public boolean performFinish()
    {
        // logicPage is only set by addPages, so this relies on the framework adding pages before
        // finish.
        return logicPage.openNewFileInEditor();
    }

}
