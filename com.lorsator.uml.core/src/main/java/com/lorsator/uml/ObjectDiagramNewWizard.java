/*
 * Runs a one-page wizard that creates a new object diagram file. init records the workbench and
 * picks the selection, which addPages then passes to the page, so init must run before addPages.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.ObjectDiagramNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ObjectDiagramNewWizard extends Wizard implements INewWizard {

	private ObjectDiagramNewWizardPage logicPage = null;
	private IStructuredSelection selectionFromPopup;
	private IStructuredSelection selection;
	private IWorkbench workbench;

	public ObjectDiagramNewWizard(IStructuredSelection selectionFromPopup) {
		super();

		this.selectionFromPopup = selectionFromPopup;
	}

	public ObjectDiagramNewWizard() {
		super();
	}

	/*
	 * 	@see Wizard#addPages()
	 */
	@Override
	public void addPages() {
		logicPage = new ObjectDiagramNewWizardPage(workbench, selection);
		addPage(logicPage);
	}

	/*
	 * 	@see INewWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		this.workbench = workbench;

		// When the first selected element is a diagram edit part, the selection given to the
		// constructor is used instead; with the no-argument constructor that value is null.
		if(currentSelection.getFirstElement() instanceof AbstractDiagramEditPart) {
			selection = selectionFromPopup;
		} else {
			selection = currentSelection;
		}

		this.setWindowTitle(UMLResources.getString(923));
	}

	/*
	 * 	@see IWizard#performFinish()
	 */
	public boolean performFinish() {
		// Finishing succeeds only if the page reports that it opened the new file in an editor.
		return logicPage.openNewFileInEditor();
	}
}
