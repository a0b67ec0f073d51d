/*
 * Creates a use case diagram through a single wizard page. init stores the workbench and the
 * selection, addPages builds the page from them, and performFinish lets the page open the new file
 * in an editor, so init must run before addPages.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.UseCaseDiagramNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class UseCaseDiagramNewWizard extends Wizard implements INewWizard {
	private IWorkbench workbench;
	private IStructuredSelection selection;
	private UseCaseDiagramNewWizardPage logicPage = null;
	private IStructuredSelection selectionFromPopup;
	
	/**
	 * Used from a popup; in init, this selection replaces the workbench selection when that
	 * selection starts with a diagram edit part.
	 */
	public UseCaseDiagramNewWizard(IStructuredSelection selectionFromPopup) {
		this.selectionFromPopup = selectionFromPopup;
	}
	
	public UseCaseDiagramNewWizard() {
		super();
	}

	public void addPages() {
		// Add the page that will contain the logic_path
		logicPage = new UseCaseDiagramNewWizardPage(workbench, selection);
		addPage(logicPage);
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		// An empty selection has a null first element, so it fails this test and is kept as given.
		if (selection.getFirstElement() instanceof AbstractDiagramEditPart){
		this.selection = selectionFromPopup;
		}
		else {this.selection = selection; }
		setWindowTitle(UMLResources.getString(926));
	}
	public boolean performFinish() {
		// The wizard's result is the page's result; logicPage is set only by addPages.
		return logicPage.openNewFileInEditor();
	}
}
