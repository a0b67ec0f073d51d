/*
 * Workbench object action that hands a selected model file to UmlModelTransformer. The transformer
 * gets the file's absolute location as its source and a Java project made from the file's project,
 * and writes its result to a sibling file.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.diagram.UmlModelTransformer;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.internal.ObjectPluginAction;

public class Transform_UML2_1_to_2_0_Action implements IActionDelegate {

	public void run(IAction action) {
		
		// The cast throws ClassCastException unless the action comes from an object contribution.
		ObjectPluginAction objActn = (ObjectPluginAction)action;
		
		ISelection iSel = objActn.getSelection();
		// Only the first selected element is used, and it must be a workspace file.
		File file = (File) ((IStructuredSelection)iSel).getFirstElement();

		IPath path = file.getLocation();
		UmlModelTransformer modelTransformer = new UmlModelTransformer();
		IProject proj = file.getProject();
		IJavaProject iJavaProj = JavaCore.create(proj);
		modelTransformer.setJavaProject(iJavaProj);
		modelTransformer.setSourcePath(path.toString());
		// For /a/b/model.uml2 this drops the file name, appends AndroMDA and adds the uml
		// extension, giving /a/b/AndroMDA.uml.
		IPath targetPath = path.removeLastSegments(1).append("/AndroMDA").addFileExtension("uml");

		if(!proj.exists(targetPath)) {
			Workspace wrkSpace = (Workspace)ResourcesPlugin.getWorkspace();
			IFile newFile = (IFile) wrkSpace.newResource(targetPath, IWorkspaceRoot.FILE);
		}
		modelTransformer.transform(targetPath.toString());
	}

	public void selectionChanged(IAction action, ISelection selection) {
		//do nothing
	}

}
