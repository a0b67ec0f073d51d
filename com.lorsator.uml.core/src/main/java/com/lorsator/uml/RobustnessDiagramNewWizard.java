/*
 * Sets up a wizard for creating a robustness diagram. It adds one RobustnessDiagramNewWizardPage,
 * and finishing returns whatever that page's openNewFileInEditor reports. The workbench calls init
 * before addPages, so the page is built from the workbench and the selection that init stored.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.RobustnessDiagramNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class RobustnessDiagramNewWizard extends Wizard implements INewWizard {
	private RobustnessDiagramNewWizardPage logicPage = null;
	private IWorkbench workbench;
	private IStructuredSelection selection;
	private IStructuredSelection selectionFromPopup;

	public RobustnessDiagramNewWizard(IStructuredSelection selfromPop) {
		selectionFromPopup = selfromPop;
	}

	public RobustnessDiagramNewWizard() {
	}

	public void addPages() {
		logicPage = new RobustnessDiagramNewWizardPage(workbench, selection);
		addPage(logicPage);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;

		// Only the first selected element decides the selection. When it is a diagram edit part,
		// the page gets the selection passed to the popup constructor instead of the workbench
		// one.
		if (selection.getFirstElement() instanceof AbstractDiagramEditPart)
			this.selection = selectionFromPopup;
		else
			this.selection = selection;

		setWindowTitle(UMLResources.getTextById(1106));
	}

	public boolean performFinish() {

		return logicPage.openNewFileInEditor();
	}
}
