/*
 * Runs a one-page wizard that creates a class diagram. init records the workbench and picks a
 * selection, addPages builds the page from those fields, and performFinish delegates to that
 * page's openNewFileInEditor. Because the page is built from the fields init sets, init must run
 * before addPages.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.ClassDiagramNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramNewWizard extends Wizard implements INewWizard
{ 
  private IWorkbench            workbench;
  private IStructuredSelection  selection;
  /**
   * Set only by the one-argument constructor; it stays null when the no-argument constructor is
   * used.
   */
  private IStructuredSelection  selectionFromPopup;
  private ClassDiagramNewWizardPage  logicPage = null;

  public ClassDiagramNewWizard(IStructuredSelection selection)
  {
    selectionFromPopup = selection;
  }

  public ClassDiagramNewWizard()
  {
  }

  public void addPages()
  {
    logicPage = new ClassDiagramNewWizardPage(workbench, selection);
    addPage(logicPage);
  }

  public void init(IWorkbench workbench, IStructuredSelection selection)
  {
    this.workbench = workbench;
    // When opened from a diagram popup, use the selection given at construction
    if ( selection.getFirstElement() instanceof AbstractDiagramEditPart)
    {
    	this.selection = selectionFromPopup;
    }
    else
    {
	    // An empty selection has a null first element, which fails the instanceof test and lands
	    // here.
	    this.selection = selection;
    }
    setWindowTitle(UMLResources.getString(927));
  }
  
  public boolean performFinish()
  {
    // logicPage is null until addPages runs, so finishing depends on addPages having been called.
    return logicPage.openNewFileInEditor();
  }
}
