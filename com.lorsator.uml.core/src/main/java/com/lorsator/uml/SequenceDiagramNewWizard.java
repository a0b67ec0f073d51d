/*
 * Sets up the sequence diagram creation wizard. init stores the workbench and chooses a selection,
 * and addPages builds a single SequenceDiagramNewWizardPage from them. performFinish returns what
 * that page's openNewFileInEditor reports. init must run before addPages, because the page is
 * built from the fields init fills.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.SequenceDiagramNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class SequenceDiagramNewWizard extends Wizard implements INewWizard {
	private SequenceDiagramNewWizardPage logicPage = null;
	private IWorkbench workbench;
	private IStructuredSelection selection;
	private IStructuredSelection selectionFromPopup;

	public SequenceDiagramNewWizard(IStructuredSelection selfromPop) {
		selectionFromPopup = selfromPop;
	}

	public SequenceDiagramNewWizard() {
	}

	public void addPages() {
		logicPage = new SequenceDiagramNewWizardPage(workbench, selection);
		addPage(logicPage);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;

		// When the first selected element is a diagram edit part, the selection given to the popup
		// constructor is used instead of the workbench one.
		if (selection.getFirstElement() instanceof AbstractDiagramEditPart)
			this.selection = selectionFromPopup;
		else
			this.selection = selection;

		setWindowTitle(UMLResources.getTextById(914));
	}

	public boolean performFinish() {

		return logicPage.openNewFileInEditor();
	}
}
