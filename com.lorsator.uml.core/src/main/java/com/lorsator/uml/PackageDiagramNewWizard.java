/*
 * Creates a package diagram through a single PackageDiagramNewWizardPage. The workbench calls init
 * before addPages, and init stores the workbench and selection that addPages uses to build the
 * page. performFinish delegates to the page, which opens the new file in an editor. A selection
 * given to the constructor replaces the workbench selection when the workbench selection's first
 * element is a diagram edit part.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.PackageDiagramNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard creating a new package diagram.
 */
public class PackageDiagramNewWizard extends Wizard implements INewWizard
{
  private PackageDiagramNewWizardPage logicPage = null;
  private IStructuredSelection selection;
  private IWorkbench workbench;
  /**
   * Selection passed to the one-argument constructor; it stays null when the no-argument
   * constructor is used.
   */
  private IStructuredSelection selectionFromPopup;
  
  public PackageDiagramNewWizard(IStructuredSelection select)
  {
	this.selectionFromPopup = select;
  }
  
  public PackageDiagramNewWizard()
  {
	  
  }

  /**
   * Override
   * @see org.eclipse.jface.wizard.IWizard#addPages()
   */
  @Override
  public void addPages()
  {
    // The page is built with the selection chosen in init, so init has to run before this method.
    logicPage = new PackageDiagramNewWizardPage(workbench, selection);
    addPage(logicPage);
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
   *      org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    // Set default values

	if (selection.getFirstElement() instanceof AbstractDiagramEditPart){
		// When the workbench selection starts with a diagram edit part, the constructor's popup
		// selection is used instead, and it may be null.
		this.selection = selectionFromPopup;
	}
	else{
	    this.selection = selection;
	}
		
    this.workbench = workbench;

    setWindowTitle(UMLResources.getString("PackageDiagramNewWizardPage.window.title"));
  }

  public boolean performFinish()
  {
	// The wizard closes only if the page reports that the file was opened, because this return
	// value decides whether finishing succeeds.
	return this.logicPage.openNewFileInEditor();
  }
}
