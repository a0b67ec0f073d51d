/*
 * Context-menu entry that applies one sort key to the selected classifiers and to the contents of
 * the selected packages. When the menu is built, the action's check mark reflects whether the
 * selected classifiers already use that key for attributes. Running the action writes the key into
 * each classifier's attribute, literal, method and title-format preferences, then saves and
 * reapplies them. A progress dialog is shown when more than one part is selected. Sorting happens
 * only when the provider's root part is a class diagram.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.uml2.ui.editors.dialogs.ClassifierViewSelectionInfo;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.resource.ImageDescriptor;

public class SortMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors {
	
	public SelectionDependentContextMenuProvider provider;
	public SortAction sortAction;
	private String sortName;
	public boolean checked;

	public SortMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider, String name, ImageDescriptor image, String sortName) {
		contextMenuProvider.super();
		this.provider = contextMenuProvider;
		this.sortName = sortName;
		setAction(new SortAction(name, image, sortName));
	}
	
	@Override
	public void contribute(IMenuManager menuManager) {
		// check the action if all selected classifiers already use this sort key
		updateChecked(sortName);
		super.contribute(menuManager);
	}
	
	/**
	 * checked starts as true and ends as whatever updateState leaves, so an empty selection shows
	 * the action checked.
	 */
	private void updateChecked(String sortKey) {
		checked = true;
		updateState(sortKey, provider.getSelectedOrChildren());
		getAction().setChecked(checked);
	}
	
	/**
	 * Updates the shared checked field while walking the parts in order. A package clears it and
	 * is walked recursively into its children. An InterfaceEditPart2 clears it and ends the walk
	 * at this level.
	 */
	public void updateState(String sortKey, List classifiers) {
		for(int i = 0; i < classifiers.size(); i++){
			EditPart editPart = (EditPart) classifiers.get(i);
			if (editPart instanceof PackageEditPart) {
				checked = false;
				updateState(sortKey, editPart.getChildren());
			}
			if (editPart instanceof InterfaceEditPart2) {
				checked = false;
				break;
			}
			if (editPart instanceof ClassifierEditPart) {
				ClassifierEditModel editModel = (ClassifierEditModel) ((GraphicalEditPart) editPart).getModel();
					// Interfaces whose kind is connection, required or provider, compared ignoring
					// case, end the walk at this level without changing checked.
					if (editModel instanceof InterfaceEditModel) {
					String kind = ((InterfaceEditModel)editModel).getKind().getName();
					if (kind.equalsIgnoreCase("connection")
							|| kind.equalsIgnoreCase("required")
							|| kind.equalsIgnoreCase("provider")) {
						break;
					}
				}
				// Only the attribute sorter is compared, and a null sorter counts as a match. For
				// example, with key "Name", a classifier with no sorter sets checked to true, and
				// one with "Visibility" clears it and ends the walk.
				this.checked = true;
				UMLClassDiagramClassifierPreference preferences = (UMLClassDiagramClassifierPreference) editModel.getPreference();
				if (preferences.getAttributeSorter() != null && !preferences.getAttributeSorter().equals(sortKey)) {
						checked = false;
						break;
				}
			}
		}
	}

	/**
	 * Menu action that sorts by the key it was built with.
	 */
	protected class SortAction extends Action {
		private String sortKey;
		public SortAction(String name, ImageDescriptor image, String sortKey) {
			super(name, image);
			this.sortKey = sortKey;
		}
		public void run() {
			sortDiagram(sortKey);
		}
	}
	
	public void sortDiagram(String sortKey) {
		// Nothing is changed unless the provider's root part is a ClassDiagramEditPart.
		List selectedParts = provider.getSelectedOrChildren();
		if (provider.getRootDiagramPart() instanceof ClassDiagramEditPart) {
			applySort(sortKey, selectedParts);
		}
	}
	
	/**
	 * Gives each classifier the same key for attributes, literals, operations and inner classes
	 * (kept in the title format), and recurses into packages. "Natural" gets its own title; "Name" gives "Sorting by
	 * name".
	 */
	public void applySort(String sortKey, List selectedParts) {
		
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getShell());
		IProgressMonitor monitor = null;
		ClassifierViewSelectionInfo classifierView = null;
		String title;
		if (sortKey.equals("Natural")) {
			title = "Sorting by source code order";
		}
		else {
			title = "Sorting by " + sortKey.toLowerCase();
		}
		// With one selected part, no dialog is opened and monitor stays null, so every monitor
		// call below is guarded.
		if ( selectedParts.size() > 1) {
			dialog.open();
			monitor = dialog.getProgressMonitor();
			monitor.beginTask(title, selectedParts.size());
		}
		for(int i =0; i < selectedParts.size(); i++) {
			EditPart editPart = (EditPart) selectedParts.get(i);
			if (editPart instanceof ClassifierEditPart) {
				ClassifierEditModel editModel = (ClassifierEditModel) ((GraphicalEditPart) editPart).getModel();
				if (monitor != null) monitor.subTask(editModel.getTitle());
				UMLClassDiagramClassifierPreference preferences = (UMLClassDiagramClassifierPreference) editModel.getPreference();
				preferences.setAttributeSorter(sortKey);
				preferences.setLiteralSorter(sortKey);
				preferences.setMethodSorter(sortKey);
				preferences.setTitleFormat(sortKey);
				// After the four setters, the preferences are saved and reapplied through a
				// ClassifierViewSelectionInfo for this model.
				classifierView = new ClassifierViewSelectionInfo(editModel, true);
				classifierView.savePreferences();
				classifierView.applyPreferences(true);
			}
			else if (editPart instanceof PackageEditPart) {
				PackageEditPart packagePart = (PackageEditPart) editPart;
				applySort(sortKey, packagePart.getChildren());
				if (monitor != null) monitor.beginTask(title, i);
			}
			if (monitor != null) monitor.worked(1);
		}
		// Done and close are called only when the dialog was opened, which is the case of more
		// than one selected part.
		if (monitor != null) {
			monitor.done();
		    dialog.close();
		}
	}
}
