/*
 * Opens a wizard from either a plain action or a workbench window delegate. Both entry points end
 * in run(). run reads the current selection from the window and, unless checking is off, checks it
 * against the requestor classes. It then creates the wizard, initialises it when it is a workbench
 * wizard, and opens it in a wizard dialog. The window set by init is preferred; without it, the
 * active workbench window is used.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.util.message.LogManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Base of the actions that open a wizard, e.g. the new diagram wizards: it creates the wizard
 * with {@link #createWizard()}, initialises it with the workbench and the current selection, and
 * opens it in a wizard dialog. It serves as an action, and as the delegate of a workbench window
 * or object contribution.
 */
public abstract class AbstractOpenWizardAction extends Action implements IWorkbenchWindowActionDelegate {

	/**
	 * The types of the selected elements the action is meant for; <code>null</code> for any.
	 */
	private Class[] requestorClasses;

	/**
	 * True when the selection is not to be checked against the requestor classes.
	 */
	private boolean noChecking;

	/**
	 * Set by init when this object is a window delegate and cleared by dispose. For a plain action
	 * it stays null, and the active window stands in.
	 */
	private IWorkbenchWindow window;

	/**
	 * Leaves requestorClasses null, so isAccepted accepts every selection.
	 */
	public AbstractOpenWizardAction() {
	}

	/**
	 * @param label
	 *            the text of the action
	 * @param requestorClasses
	 *            the types of the selected elements the action is meant for
	 * @param noChecking
	 *            true to open the wizard whatever is selected
	 */
	public AbstractOpenWizardAction(String label, Class[] requestorClasses, boolean noChecking) {
		super(label);
		this.requestorClasses = requestorClasses;
		this.noChecking = noChecking;
	}

	/**
	 * Creates the wizard to open.
	 */
	public abstract Wizard createWizard() throws CoreException;

	/**
	 * Opens the wizard, unless the selection holds an element of none of the requestor classes.
	 * A failure to create the wizard is logged.
	 */
	public void run() {
		IStructuredSelection selection = getCurrentSelection();
		// An empty selection passes isAccepted, so the wizard opens even when nothing is selected.
		if (!noChecking && !isAccepted(selection)) {
			return;
		}
		try {
			Wizard wizard = createWizard();
			IWorkbench workbench = PlatformUI.getWorkbench();
			// Only a workbench wizard receives the workbench and the selection; a plain Wizard is
			// opened without them.
			if (wizard instanceof IWorkbenchWizard) {
				((IWorkbenchWizard) wizard).init(workbench, selection);
			}
			// getShell gives null when no workbench window is available, and the dialog is then
			// created without a parent shell.
			WizardDialog dialog = new WizardDialog(getShell(), wizard);
			// create builds the dialog and its pages before open shows it and waits until the
			// wizard finishes or is cancelled.
			dialog.create();
			dialog.open();
		} catch (CoreException e) {
			LogManager.error(e);
		}
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		run();
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
		window = null;
	}

	/**
	 * The selection of the workbench window, or an empty selection when it is not a structured
	 * one.
	 */
	protected IStructuredSelection getCurrentSelection() {
		IWorkbenchWindow current = getWindow();
		if (current != null) {
			// The selection is read at run time, because selectionChanged keeps nothing.
			ISelection selection = current.getSelectionService().getSelection();
			if (selection instanceof IStructuredSelection) {
				return (IStructuredSelection) selection;
			}
		}
		return StructuredSelection.EMPTY;
	}

	private IWorkbenchWindow getWindow() {
		if (window != null) {
			return window;
		}
		// This fallback serves plain actions and calls after dispose. It can still give null, for
		// example off the UI thread.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	private Shell getShell() {
		IWorkbenchWindow current = getWindow();
		return current != null ? current.getShell() : null;
	}

	/**
	 * True when there are no requestor classes, or when every selected element is an instance of
	 * one of them.
	 */
	private boolean isAccepted(IStructuredSelection selection) {
		if (requestorClasses == null || requestorClasses.length == 0) {
			return true;
		}
		// Every selected element must match some requestor class. With {IFile}, selecting a file
		// and a folder returns false when the folder is reached.
		for (Object element : selection.toList()) {
			boolean accepted = false;
			// The inner loop stops at the first class the element is an instance of.
			for (int i = 0; i < requestorClasses.length && !accepted; i++) {
				accepted = requestorClasses[i].isInstance(element);
			}
			if (!accepted) {
				return false;
			}
		}
		return true;
	}
}
