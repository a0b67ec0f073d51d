/*
 * Moves the selected project to Java 5 after confirmation: the project compiler options are
 * switched to 1.5 compliance, the UML project properties get the JDK15 target, the project
 * description is saved and its files refreshed, and a background build starts. selectionChanged
 * finds the project from either a Java element or a resource and enables the action only when
 * addUmlNature returns true and the project counts as a 1.4 target with the UML nature.
 */
package com.lorsator.uml.std.external;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.UMLProjectProperties;
import com.lorsator.uml.project.properties.JDKTarget;
import com.lorsator.uml.resources.UMLProjectHelper;
import com.lorsator.uml.resources.UMLResources;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.util.CoreUtility;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class UMLMigrateJDK15Action implements IObjectActionDelegate {


	public IJavaProject javaProject;


	public UMLMigrateJDK15Action() {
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

		boolean openConfirm = MessageDialog.openConfirm(UMLPlugin.getShell(),
														UMLResources.getString(987),
														Messages.getString(582));
		if (! openConfirm) {
			return;
		}

		// getOptions(false) returns only the project-specific options; setComplianceOptions
		// rewrites the compliance-related entries for 1.5 and setOptions stores the map back on
		// the project.
		Map options = javaProject.getOptions(false);
		JavaCore.setComplianceOptions(JavaCore.VERSION_1_5, options);
		javaProject.setOptions(options);

		IProject project = javaProject.getProject();
		UMLProjectProperties.setJdkTarget(project, JDKTarget.JDK15);

		// A failure while saving or refreshing is only printed, and the background build still
		// starts.
		try {
			UMLProjectProperties.saveProjectDescription(project, UMLPlugin.NullProgressMonitor);
			UMLProjectHelper.refreshProjectFiles(project, UMLPlugin.NullProgressMonitor);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		CoreUtility.startBuildInBackground(project);

	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {

			Object object = ((IStructuredSelection) selection).getFirstElement();

			// Reset first so a selection that is neither a Java element nor a resource disables
			// the action.
			javaProject = null;
			if ( object instanceof IJavaElement) {
				javaProject = ((IJavaElement) object).getJavaProject();
			} else
			if ( object instanceof IResource) {
				javaProject = JavaCore.create(((IResource) object).getProject());
			}

			// addUmlNature is called on every selection change, and a false result disables the
			// action.
			if ( javaProject == null ||
				 ! UMLProjectHelper.addUmlNature(javaProject.getProject(), UMLPlugin.NullProgressMonitor)) {
				action.setEnabled(false);
				return;
			}

			// javaProject is non-null at this point, so the final state rests on
			// isJdkTarget14WithNature alone.
			boolean enabled = javaProject !=null;
			enabled &= UMLProjectHelper.isJdkTarget14WithNature(javaProject);

			action.setEnabled(enabled);
		}
	}

}
