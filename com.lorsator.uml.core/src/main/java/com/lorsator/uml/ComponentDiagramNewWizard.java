/*
 * Runs the wizard that creates a component diagram, with a single page that does the work. The
 * workbench calls init before addPages, and addPages builds that page from the stored workbench
 * and selection. performFinish returns whatever the page's file-opening call reports.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.ComponentDiagramNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ComponentDiagramNewWizard extends Wizard implements INewWizard
{
	private ComponentDiagramNewWizardPage logicPage = null;
	private IStructuredSelection selection;
	private IWorkbench workbench;
	private IStructuredSelection selectionFromPopup;
	
	public ComponentDiagramNewWizard(IStructuredSelection sel)
	{
      selectionFromPopup = sel;	  
	}

  public ComponentDiagramNewWizard()
  {
  }
  
	public void addPages()
	{
		logicPage = new ComponentDiagramNewWizardPage(workbench, selection);
		addPage(logicPage);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		this.workbench = workbench;
    // When the wizard starts from a diagram edit part, the selection given to the popup
    // constructor is used instead. That selection is null if the no-argument constructor built the
    // wizard, so the page then gets a null selection.
    if (selection.getFirstElement() instanceof AbstractDiagramEditPart)
		{
			this.selection = selectionFromPopup;		
		}
		else this.selection = selection;
		setWindowTitle(UMLResources.getMessage(917));
	}

	public boolean performFinish()
	{
		return logicPage.openNewFileInEditor();
	}
}
