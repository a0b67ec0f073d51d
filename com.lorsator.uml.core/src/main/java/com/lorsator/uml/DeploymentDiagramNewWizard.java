/*
 * A workbench new-file wizard with a single DeploymentDiagramNewWizardPage. init stores the
 * workbench and chooses a selection, addPages builds the page from both, and performFinish returns
 * whatever the page's openNewFileInEditor returns.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.DeploymentDiagramNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class DeploymentDiagramNewWizard extends Wizard implements INewWizard {

	private DeploymentDiagramNewWizardPage logicPage = null;
	
	private IStructuredSelection selection;
	
	private IWorkbench workbench;
	
	private IStructuredSelection selectionFromPopup;
	
	/**
	 * The selection kept here is used only when init finds a diagram edit part selected.
	 */
	public DeploymentDiagramNewWizard(IStructuredSelection selectionFromPopup) {
		super();
		this.selectionFromPopup = selectionFromPopup;
	}

	public DeploymentDiagramNewWizard() {
	}
	
	@Override
	public void addPages() {
		logicPage = new DeploymentDiagramNewWizardPage(workbench, selection);
		addPage(logicPage);
	}
	
	public void init(IWorkbench workbench,	IStructuredSelection currentSelection) {
		this.workbench = workbench;
		// When the first selected element is a diagram edit part, the popup selection replaces it.
		// With the no-argument constructor, that means a null selection reaches the page.
		if (currentSelection.getFirstElement() instanceof AbstractDiagramEditPart) {
			this.selection = selectionFromPopup;
		} else {
			this.selection = currentSelection;
		}
		setWindowTitle(UMLResources.getString(919));
	}

	public boolean performFinish() {
		return logicPage.openNewFileInEditor();
	}
}
