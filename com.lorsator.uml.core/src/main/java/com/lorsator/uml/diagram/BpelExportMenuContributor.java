/*
 * Builds one menu entry that exports the activity diagram currently shown. The constructor wraps
 * an Action whose run reads the project and diagram from ActivityDiagramEditor's static fields and
 * hands them to BpelExportAction. For the open variant, it then calls openExportedFile after a
 * successful export. openExportedFile looks up the editor by the exporter's file name and opens
 * that file in the project.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ActivityDiagramEditor;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Entry of the activity diagram's export group that exports the diagram's activity as a BPEL
 * process, through BpelExportAction. The entry made with "Action2" also opens the exported file
 * in its default editor; the one made with "Action1" only writes it.
 */
public class BpelExportMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors {

	/**
	 * The action name whose entry opens the exported file after a successful export.
	 */
	public static final String EXPORT_AND_OPEN = "Action2";

	public SelectionDependentContextMenuProvider provider;

	/**
	 * The label is read from the resources under "ActivityDiagram.popup.export." followed by the
	 * action name, next to the group's own "ActivityDiagram.popup.export" label.
	 */
	public BpelExportMenuContributor(SelectionDependentContextMenuProvider provider, final String action) {
		// The superclass is an inner class of BasicContextMenuProvider, so the provider is passed
		// as its enclosing instance.
		provider.super();
		this.provider = provider;
		// The action name is part of the resource key, so each name needs its own label entry;
		// "Action1" reads "ActivityDiagram.popup.export.Action1".
		setAction(new Action(UMLResources.getString("ActivityDiagram.popup.export." + action)) {
			public void run() {
				// The activity diagram editor keeps the project and the activity name of the
				// diagram it shows in these static fields.
				IProject project = ActivityDiagramEditor.project;
				BpelExportAction bpelExportAction = new BpelExportAction(project, ActivityDiagramEditor.diag);
				// When export returns false, nothing is opened, whichever action name was given.
				boolean export = bpelExportAction.export();
				// Calling equals on the constant keeps a null action name from throwing.
				if (export && EXPORT_AND_OPEN.equals(action)) {
					openExportedFile(project);
				}
			}
		});
	}

	/**
	 * Opens the file the exporter has just written in the editor registered for its name. When no
	 * editor is registered for it, nothing is opened.
	 */
	public void openExportedFile(IProject project) {
		// The registry matches on the file name, so the editor associated with its extension is
		// the one chosen.
		IEditorDescriptor bpelEditorDescriptor = PlatformUI.getWorkbench().getEditorRegistry()
				.getDefaultEditor(BpelExporter.fileName);
		if (bpelEditorDescriptor != null) {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			try {
				// getFile takes the name as a path relative to the project root.
				page.openEditor(new FileEditorInput(project.getFile(BpelExporter.fileName)),
						bpelEditorDescriptor.getId());
			}
			catch (PartInitException e) {
				// A failed open is only printed to standard error; the user sees no dialog.
				e.printStackTrace();
			}
		}
	}
}
