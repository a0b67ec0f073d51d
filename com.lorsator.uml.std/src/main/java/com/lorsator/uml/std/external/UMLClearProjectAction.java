/*
 * After the user confirms, runs JavaModelReverser.reverseProject on the selected Java project
 * inside a progress runnable, passing the monitor along. selectionChanged stores the first
 * selected element as that project and enables the action only for a project that exists, is open
 * and has the UML project nature.
 */
package com.lorsator.uml.std.external;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.JavaModelReverser;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.UMLProjectNature;
import com.lorsator.uml.util.PlatformHelper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class UMLClearProjectAction implements IObjectActionDelegate {

	/**
	 * Set by selectionChanged and read by run.
	 */
	public IJavaProject javaProject;

	public UMLClearProjectAction() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {

		// Cancelling the confirmation returns before any work starts.
		boolean openConfirm = MessageDialog.openConfirm(UMLPlugin.getShell(),
														UMLResources.getString(987),
														Messages.getString(14));
		if (! openConfirm) {
			return;
		}

	    PlatformHelper.runWithProgress(new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException,
															 InterruptedException {
				JavaModelReverser modelReverser = new JavaModelReverser();
				modelReverser.reverseProject(javaProject, monitor);
			}
		});

	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			Object object = ((IStructuredSelection) selection).getFirstElement();
			// The first element must be an IJavaProject or null, otherwise the cast throws
			// ClassCastException; an empty selection gives null and disables the action.
			javaProject = (IJavaProject) object;
			boolean ok = javaProject != null && javaProject.exists() && javaProject.isOpen();
			if (ok &&
				(UMLProjectNature.hasNature(javaProject.getProject(), UMLPlugin.NullProgressMonitor))) {
				action.setEnabled(true);
			} else {
				action.setEnabled(false);
			}
		}
	}

}
