/*
 * Object-contribution action that keeps the first selected element as a Java project and, when
 * run, starts code generation for it through CodeGenerationLauncher.
 */
package com.lorsator.uml.std.external;

import com.lorsator.uml.support.CodeGenerationLauncher;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class UMLReverseEngineeringProjectAction implements IObjectActionDelegate {

	/**
	 * Set only by selectionChanged; while it is null, run does nothing.
	 */
	public IJavaProject javaProject;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void run(IAction action) {
		if (javaProject == null) {
			return;
		}

		CodeGenerationLauncher generator = new CodeGenerationLauncher(javaProject.getProject());
		generator.runGeneration(javaProject);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			// Only the first element is used, and a non-structured selection leaves the previous
			// project in place.
			javaProject = (IJavaProject) ((IStructuredSelection) selection).getFirstElement();
		}
	}
}
