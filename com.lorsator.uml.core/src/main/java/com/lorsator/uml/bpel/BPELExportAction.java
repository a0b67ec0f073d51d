/*
 * Context-menu action that takes the selected workspace file, closes the editor found for it with
 * a save prompt, and reopens it. It then runs a BPEL export on ActivityDiagramEditor.diag for the
 * file's project. setActivePart must run before run, because run reads both the selection and the
 * page from the stored part's site. getSelectedResource adapts the first selected element to a
 * resource. Only when the action id matches the second action and the export succeeds is the
 * exported file opened.
 */
package com.lorsator.uml.bpel;

import com.lorsator.uml.ActivityDiagramEditor;
import com.lorsator.uml.diagram.BpelExporter;
import com.lorsator.uml.diagram.BpelExportAction;
import com.lorsator.uml.util.jdt.EditorUtil;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Context-menu action that reopens the selected diagram file and exports it through
 * BpelExportAction. Under the action id "com.lorsator.uml.bpel.action2" it also opens the exported
 * file.
 */
public class BPELExportAction implements IObjectActionDelegate {

	/**
	 * Set by setActivePart; run dereferences it directly, so calling run before any setActivePart
	 * throws a NullPointerException.
	 */
	private IWorkbenchPart workbenchPart;

	public BPELExportAction() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.workbenchPart = targetPart;
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		
		ISelection sel = workbenchPart.getSite().getSelectionProvider().getSelection();
		// Null for a non-structured selection, an empty one or a non-adaptable first element; run
		// then does nothing.
		IResource res = getSelectedResource(sel);
		if (res != null) {
			try {
				IProject prj = res.getProject();
				if (prj != null) {
					IWorkbenchPage iWorkbenchPage = workbenchPart.getSite().getPage();
					TreeSelection iStructuredSelection = (TreeSelection) sel;
					IFile iFile = (IFile) iStructuredSelection.getFirstElement();
					IEditorDescriptor pdEditorDescriptor = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(
							prj.getFile(((File) iStructuredSelection.getFirstElement()).getName()).getName());

					IEditorInput input = new FileEditorInput(iFile);
					IEditorPart editor = iWorkbenchPage.findEditor(input);
					// The true flag asks closeEditor to save first, so pending changes are written
					// before the file is reopened.
					iWorkbenchPage.closeEditor(editor, true);

					EditorUtil.openEditor(iFile);
					
					// The export uses the static ActivityDiagramEditor.diag, not the selected file
					// itself.
					BpelExportAction bpelExportAction = new BpelExportAction(prj, ActivityDiagramEditor.diag);
					// A false result skips the opening step below.
					boolean export = bpelExportAction.export();
					
					//open the exported file in its default editor when triggered through the second action
					if(action.getId().equals("com.lorsator.uml.bpel.action2") && export){
						IEditorDescriptor bpelEditorDescriptor 
						= PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(
								prj.getFile(BpelExporter.fileName).getName());
						// A null descriptor means no editor is registered for the exported file's
						// name, so nothing opens.
						if(bpelEditorDescriptor != null){
							iWorkbenchPage.openEditor(
									new FileEditorInput(prj.getFile(BpelExporter.fileName)),
									bpelEditorDescriptor.getId());
						}
					}
				}
			} catch (Exception e) {
				// Any failure here, including a selection that is not a TreeSelection at the cast,
				// is only printed and not reported to the user.
				e.printStackTrace();
			}
		}
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}

	public IResource getSelectedResource(ISelection selection) {
		IResource res = null;
		IStructuredSelection iss = null;
		if (selection instanceof IStructuredSelection) {
			iss = (IStructuredSelection) selection;
			Object obj = iss.getFirstElement();
			if (obj != null) {
				if (obj instanceof IAdaptable) {
					// getAdapter may return null, which leaves res null.
					res = ((IAdaptable) obj).getAdapter(IResource.class);
				}
			}
		}
		return res;
	}

}
