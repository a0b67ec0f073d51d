/*
 * Wizard that lets the user pick a workspace folder and a file name, and on finish records their
 * combined path without creating anything. init must supply the selection, and setFileName the
 * proposal, before addPages builds the page, since both are read there. performFinish then sets
 * filePath, which getFilePath returns.
 */
package com.lorsator.uml.ui.util;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * Asks for the folder and the name of a new file, e.g. the target of a Save As, without creating
 * the file: once the wizard is finished, {@link #getFilePath()} gives the chosen path, and the
 * caller writes the file. A file that already exists may be chosen; the caller asks whether to
 * overwrite it.
 */
public class NewFileResourceWizard extends Wizard implements INewWizard {

	private IStructuredSelection selection;

	private String fileName;

	private WizardNewFileCreationPage page;

	private IPath filePath;

	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		this.selection = currentSelection;
	}

	/**
	 * Sets the file name the page proposes.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * The workspace path of the chosen file; null until the wizard is finished.
	 */
	public IPath getFilePath() {
		return filePath;
	}

	@Override
	public void addPages() {
		page = new WizardNewFileCreationPage("newFilePage", selection) { //$NON-NLS-1$
			@Override
			protected boolean validatePage() {
				// When the standard checks fail, the page still accepts a folder and a non-empty
				// name that point at an existing file, and it clears the error, e.g. when an
				// existing diagram in the selected folder is chosen.
				if (super.validatePage()) {
					return true;
				}
				// A file that exists is a valid choice here: the caller confirms the overwrite.
				IPath container = getContainerFullPath();
				if (container != null && getFileName().length() > 0
						&& ResourcesPlugin.getWorkspace().getRoot().getFile(container.append(getFileName())).exists()) {
					setErrorMessage(null);
					return true;
				}
				return false;
			}
		};
		page.setTitle(getWindowTitle());
		if (fileName != null) {
			page.setFileName(fileName);
		}
		addPage(page);
	}

	@Override
	public boolean performFinish() {
		// Joins folder and name, e.g. /proj/models with a.uml gives /proj/models/a.uml.
		filePath = page.getContainerFullPath().append(page.getFileName());
		return true;
	}
}
