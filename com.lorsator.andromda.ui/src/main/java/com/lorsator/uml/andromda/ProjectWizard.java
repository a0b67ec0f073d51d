/*
 * A "Code Generation" wizard whose only page is a WarningPage. performFinish always returns true,
 * and the constructor sets the static ready flag to true. refreshProjects delegates to the public
 * projectPage field, which this class never assigns, so a caller must set it first.
 */
package com.lorsator.uml.andromda;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;

public class ProjectWizard extends Wizard {

	public ProjectSelectionPage projectPage;

	private IProject[] selectedProjects;
	
	private static boolean ready;

	public ProjectWizard() {
		setWindowTitle("Code Generation");		
		ready = true;
	}

	/*
	 * Add wizard pages
	 */
	@Override
	public void addPages() {
		
		// The WarningPage is added after the default pages.
		super.addPages();
		addPage(new WarningPage());

	}

	public void setSelectedProjects(IProject[] selections) {
		selectedProjects = selections;
	}

	public boolean performFinish() {
		return true;
	}

	public void refreshProjects() throws CoreException {
		projectPage.refreshProjects();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		
	}

	/**
	 * @return Returns the selectedProjects.
	 */
	public IProject[] getSelectedProjects() {
		return selectedProjects;
	}

	/**
	 * @return Returns the ready.
	 */
	public static boolean isReady() {
		return ready;
	}

}
