/*
 * Base of the new-element wizards. The workbench calls init with itself and the current selection,
 * which the pages read through the getters. Subclasses supply the scheduling rule, the creation
 * steps and the error reporting, and selectAndReveal shows the created resource in the active
 * window.
 */
package com.lorsator.uml.standard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Base of the wizards that create a new element: it keeps the workbench and the selection the
 * wizard was started on, and leaves the creation itself to {@link #createElement(IProgressMonitor)}
 * and {@link #performFinish2(IProgressMonitor)}.
 */
public abstract class NewElementWizard extends Wizard implements INewWizard {

	private IWorkbench workbench;

	private IStructuredSelection selection;

	public NewElementWizard() {
		// The wizard dialog then provides a progress bar, which the monitors passed to the
		// creation methods can report to.
		setNeedsProgressMonitor(true);
	}

	/**
	 * Must run before selectAndReveal, which dereferences the stored workbench; until then, both
	 * getters return null.
	 */
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		this.workbench = workbench;
		this.selection = currentSelection;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public IWorkbench getWorkbench() {
		return workbench;
	}

	/**
	 * Selects the resource in the views of the active workbench window and shows it there.
	 */
	protected void selectAndReveal(IResource newResource) {
		BasicNewResourceWizard.selectAndReveal(newResource, workbench.getActiveWorkbenchWindow());
	}

	/**
	 * The scheduling rule under which the element is created.
	 */
	public abstract ISchedulingRule getSchedulingRule();

	/**
	 * Creates the new element; called by <code>performFinish</code>.
	 */
	public abstract void createElement(IProgressMonitor monitor) throws InterruptedException, CoreException;

	/**
	 * Does the work of the finished wizard pages, e.g. creates the element they describe.
	 */
	public abstract void performFinish2(IProgressMonitor monitor) throws InterruptedException, CoreException;

	/**
	 * Reports a failure of the creation to the user, on the given shell.
	 */
	public abstract void handleFinishException(Shell shell, InvocationTargetException e);
}
