/*
 * Export wizard that renders selected diagram files to image files. The first page supplies the
 * checked diagram files and the second the chosen export actions. On finish each file is shown in
 * a diagram editor and every action exports that editor's graphical viewer. Editors opened only
 * for the export are closed again without saving.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.DiagramGraphicalViewer;
import com.lorsator.uml.ui.diagrams.export.ExportImageAction;
import com.lorsator.uml.ui.wizards.DiagramSelectionPage;
import com.lorsator.uml.ui.wizards.ExportImageTypeSelectionPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;

public class ExportImageWizard extends Wizard implements IExportWizard {

	public DiagramSelectionPage fMainPage;
	public ExportImageTypeSelectionPage fImageTypePage;
	
	/**
	 * Set by init, which the workbench calls before addPages, so the selection page is built with
	 * it.
	 */
	public IStructuredSelection selection;

	public ExportImageWizard() {
		super();
	}

	@Override
	public void addPages() {
		super.addPages();

		fMainPage = new DiagramSelectionPage("NewProjectCreationWizard", selection);
		fMainPage.setTitle(UMLResources.getMessage(996));
		fMainPage.setDescription(UMLResources.getMessage(997));
		addPage(fMainPage);

		fImageTypePage = new ExportImageTypeSelectionPage("NewProjectPrimitiveSelecionWizard");
		fImageTypePage.setTitle(UMLResources.getMessage(994));
		fImageTypePage.setDescription(UMLResources.getMessage(995));
		addPage(fImageTypePage);
		
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection; 
	}

	public boolean performFinish() {
		Object[] selectedObjects = fMainPage.getCheckedElements();
		ExportImageAction[] actions = fImageTypePage.getSelectedActions();
		
		// Returns early only when both lists are empty; progress counts one unit of work per file.
		if (selectedObjects.length == 0 && actions.length == 0) {
			return true;
		}
		
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getShell());
		try {
			dialog.open();

			IProgressMonitor monitor = dialog.getProgressMonitor();
			monitor.beginTask(UMLResources.getMessage(993), selectedObjects.length);
			for (int i = 0; i < selectedObjects.length; i ++) {
				IFile file = (IFile) selectedObjects[i];
				monitor.subTask(file.getLocation().toString());
		
				// Reuses an editor already showing the file, or else opens one and records that in
				// isOpened, so that only editors opened here are closed at the end.
				IEditorPart editorPart = EditorUtility.isOpenInEditor(file);
				boolean isOpened = (editorPart != null);
				if (isOpened == false) {
					editorPart = EditorUtility.openInEditor(file);
				}
				
				// The casts require the file's editor to be a DiagramEditor and its viewer a
				// DiagramGraphicalViewer; otherwise a ClassCastException leaves the method after
				// finally closes the dialog.
				DiagramEditor editor = (DiagramEditor) editorPart;

				for (int j = 0; j < actions.length; j ++) {
					actions[j].exportToFile((DiagramGraphicalViewer)editor.getGraphicalViewer());
				}
			
				if (isOpened == false) {
					editor.getSite().getPage().closeEditor(editor, false);
				}
				
				monitor.worked(1);
			}
			
			return true;			
		} catch (PartInitException e) {
			// A file that cannot be opened stops the loop; the trace is printed, finally closes
			// the dialog, and the wizard still finishes with true.
			e.printStackTrace();
		} finally {
			dialog.close();
		}
		return true;
	}
	
}
