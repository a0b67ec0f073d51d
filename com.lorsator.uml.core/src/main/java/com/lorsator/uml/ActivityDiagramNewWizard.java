package com.lorsator.uml;

import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.ui.wizards.ActivityDiagramNewWizardPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * New Activity diagram wizard class.
 */
public class ActivityDiagramNewWizard extends Wizard implements INewWizard
{
	private ActivityDiagramNewWizardPage logicPage = null;
	private IWorkbench workbench;
	private IStructuredSelection selection;
	private IStructuredSelection selectionFromPopup;

	/**
	 * Used when the wizard is opened from a popup. This selection replaces the workbench selection
	 * when that one is a diagram edit part.
	 */
	public ActivityDiagramNewWizard(IStructuredSelection sfp)
	{
		selectionFromPopup = sfp;
	}

	public ActivityDiagramNewWizard()
	{	 
	}

	/**
	 * Adds the pages of this wizard to itself
	 */
	public void addPages()
	{
		// Relies on init having run, since the page takes the workbench and selection stored
		// there.
		logicPage = new ActivityDiagramNewWizardPage(workbench, selection);
		addPage(logicPage);
	}

	/**
	 * This method is called by the workbench to 
	 * initialize this wizard.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		this.workbench = workbench;
		// selection must not be null. With the no-argument constructor selectionFromPopup is null,
		// so a diagram edit part selection gives the page a null selection.
		if (selection.getFirstElement() instanceof AbstractDiagramEditPart)
		{
			this.selection = selectionFromPopup;
		}
		else
		{
			this.selection = selection;
		}

		setWindowTitle(UMLResources.getMessage(915));
	}

	/**
	 * Call when clicking the Finish button
	 */
	public boolean performFinish()
	{
		// Requires addPages to have run; a false result keeps the wizard open.
		return logicPage.openNewFileInEditor();
	}
}
