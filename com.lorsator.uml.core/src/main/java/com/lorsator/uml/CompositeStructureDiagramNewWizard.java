/*
 * Creates a composite structure diagram through a single wizard page. init stores the workbench
 * and picks the selection, addPages builds the page from them, and performFinish returns the
 * page's result of opening the new file in an editor. init therefore has to run before addPages.
 * When the workbench selection starts with a diagram edit part, the selection given to the
 * constructor replaces it.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.CompositeStructureDiagramNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * New diagram creation wizard for composite structure diagrams
 */
public class CompositeStructureDiagramNewWizard extends Wizard implements INewWizard
{
        
    private CompositeStructureDiagramNewWizardPage logicPage = null;

    /** The current selection */
    private IStructuredSelection selection;
    /**
     * Selection handed to the one-argument constructor; it stays null with the no-argument
     * constructor, and init uses it only when the first selected element is a diagram edit part.
     */
    private IStructuredSelection selectionFromPopup;
    
    /** The current workbench */
    private IWorkbench workbench;

    public CompositeStructureDiagramNewWizard(IStructuredSelection selection)
    {
        this.selectionFromPopup = selection;
        
    }
    
    public CompositeStructureDiagramNewWizard() {
        
    }
    /**
     * Add pages to the wizard
     */
    @Override
    public void addPages()
    {
        logicPage = new CompositeStructureDiagramNewWizardPage(workbench, selection);
        addPage(logicPage);
    }

    /**
     * Perform the diagram creation
     */
    public boolean performFinish()
    {
        // Finishing succeeds only when the page opens the new file; false keeps the wizard open.
        return logicPage.openNewFileInEditor();
    }

    /**
     * Initialize the wizard
     */
    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
        this.workbench	= workbench;
        // With a diagram edit part as the first element, the selection captured by the constructor
        // is used instead of the one passed here.
        if (selection.getFirstElement() instanceof AbstractDiagramEditPart)
            this.selection	= selectionFromPopup;
	    else
	        this.selection	= selection;
        
        setWindowTitle(UMLResources.getString("UMLCompositeStructureDiagramNewWizardPage.window.title")); //$NON-NLS-1$
    }
}
