/*
 * Contributes one context-menu entry that has AddJavaDocAction add JavaDoc to all applicable
 * elements. addLinkMenu decides whether the entry appears. It looks up a Java type for the first
 * selected (or child) element in the diagram's project and withholds the entry for a binary type.
 * When no type is found, isJavaDocApplicable checks the diagram kind and the selected model types.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.uml2.uml.Type;

public class AddJavaDocMenuGroup extends MenuGroupContributor {
	/**
	 * Public, and read by the action built in the constructor through the enclosing instance at
	 * run time, so reassigning it changes which provider later runs use.
	 */
	public SelectionDependentContextMenuProvider contextMenuProvider;

	/**
	 * Static, so it is resolved once per class load; it serves both as the group label and as the
	 * action text.
	 */
	private static final String addJavaDocLabel = UMLResources
			.getString("DiagramEditor.menu.AddJavaDoc.label");

	/**
	 * Edit model types for which the menu applies.
	 */
	private static final Class[] editModelTypes = {
			ClassEditModel.class, InterfaceEditModel.class,
			EnumerationEditModel.class, PackageEditModel.class };

	/**
	 * Creates the menu group for adding JavaDoc.
	 * 
	 * @param contextMenuProvider
	 *            the menu provider
	 */
	public AddJavaDocMenuGroup(
			SelectionDependentContextMenuProvider contextMenuProvider) {
		super(addJavaDocLabel, "item-add-javadoc-menu");
		this.contextMenuProvider = contextMenuProvider;

		setAction(new Action(addJavaDocLabel,
				SystemResourcesManager.noteIcon16) {
			public void run() {
				// A fresh AddJavaDocAction is built on each run from the current field value
				// rather than one action shared across runs.
				AddJavaDocAction jdAction = new AddJavaDocAction(
						AddJavaDocMenuGroup.this.contextMenuProvider, true);
				jdAction.addAllJavaDocs();
			}
		});
	}

	@Override
	public boolean addLinkMenu(IMenuManager menuManager) {
		IProject project = contextMenuProvider
				.getRootDiagramPart().getDiagramModel().getProject();

		// Only the first element of getSelectedOrChildren is inspected, and it must be a
		// SchemaEditModel whose represented element is a UML Type; an empty list fails at get(0).
		SchemaEditModel model = (SchemaEditModel) contextMenuProvider
				.getSelectedOrChildren().get(0).getModel();
		Boolean result = false;
		IType type = null;
		if (UMLModelHelper.findJavaType(project,
				(Type) model.getRepresentedElement()) != null) {
			type = UMLModelHelper.findJavaType(project,
					(Type) model.getRepresentedElement());
			if (type == null) {
				result = isJavaDocApplicable();
			} else if (type instanceof BinaryType) {
				result = false;
			}
		} else
			result = isJavaDocApplicable();
		return result;
	}

	/**
	 * Needs a class diagram root and at least one selection; e.g. with one interface selected, the
	 * ClassEditModel filter is empty and the loop continues, then the InterfaceEditModel filter
	 * has one entry and true is returned. Any other root gives false.
	 */
	private boolean isJavaDocApplicable() {
		if (contextMenuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart
				&& contextMenuProvider.getSelectionCount() >= 1) {
			for (int i = 0; i < editModelTypes.length; i++) {
				List selEps = SelectionDependentContextMenuProvider
						.filterByClass(contextMenuProvider
								.getSelectedOrChildren(), editModelTypes[i]);
				if (selEps.size() == 0) {
					continue;
				} else {
					return true;
				}
			}
		} else
			return false;
		return false;
	}
}
