/*
 * Wizard with a single page that creates a collaboration diagram. init must run before addPages,
 * because the page is built from the workbench and selection that init stores. Finishing delegates
 * to the page, which opens the new file in an editor.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.CollaborationDiagramNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class CollaborationDiagramNewWizard extends Wizard implements INewWizard  {

	private CollaborationDiagramNewWizardPage logicPage = null;
  private IStructuredSelection selection;
  /**
   * Only set by the one-argument constructor; with the no-argument constructor it stays null.
   */
  private IStructuredSelection selectionFromPopup;
  private IWorkbench workbench;

  public CollaborationDiagramNewWizard( IStructuredSelection selectionFromPopup ) {
    this.selectionFromPopup = selectionFromPopup;
  }

  public CollaborationDiagramNewWizard() {}

  @Override
  public void addPages() {
		logicPage = new CollaborationDiagramNewWizardPage( workbench, selection );
		addPage(logicPage);
	}

  public void init( IWorkbench workbench, IStructuredSelection selection ) {
    this.workbench = workbench;
    // When the first selected element is a diagram edit part, the popup selection replaces the
    // workbench selection. That can be null if no popup selection was given.
    if( selection.getFirstElement() instanceof AbstractDiagramEditPart )
      this.selection = selectionFromPopup;
    else
      this.selection= selection;
    setWindowTitle( UMLResources.getText(911) );
  }

	public boolean performFinish() {
		// JFace closes the wizard only when this returns true, so the page's result decides
		// whether the dialog stays open.
		return logicPage.openNewFileInEditor();
	}
}
