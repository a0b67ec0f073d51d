/*
 * Contributes a repair action to the context menu of a SelectionDependentContextMenuProvider. When
 * run, the action gathers the root part's model and its direct children into one list. It wraps
 * that list in a single GraphicalEditModelCommand carrying the menu label and hands the command to
 * the provider to execute. The provider's selection count decides whether the entry is shown at
 * all.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

/**
 * Context-menu entry that repairs the whole diagram: its contents are rebuilt from the model and
 * the layout of every element is updated, as one undoable command.
 */
public class RepairDiagramMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors {

	public SelectionDependentContextMenuProvider menuProvider;
	/**
	 * Read from resources once, when the class loads; the same string serves as the action text
	 * and as the command label.
	 */
	private static final String repairLabel = UMLResources.getString("ContexteMenuRepairDiagram.label");

	public RepairDiagramMenuContributor(SelectionDependentContextMenuProvider menuProvider) {
		// The superclass is an inner class of the menu provider.
		menuProvider.super();
		this.menuProvider = menuProvider;
		setAction(new Action(repairLabel, SystemResourcesManager.repairDiagramIcon) {
			public void run() {
				repairDiagram();
			}
		});
	}

	/**
	 * The diagram comes first in the list, so it is the one whose contents are refreshed; its
	 * children only get their layout updated.
	 */
	public void repairDiagram() {
		// The cast assumes the root part's model is a GraphicalEditModel; any other model type
		// throws ClassCastException here.
		GraphicalEditModel diagram = (GraphicalEditModel) menuProvider.getRootDiagramPart().getModel();
		List models = new ArrayList();
		models.add(diagram);
		// Only the diagram's direct children are added; nested children are not collected by this
		// method.
		models.addAll(diagram.getChildren());
		GraphicalEditModelCommand command = new GraphicalEditModelCommand(models);
		command.setLabel(repairLabel);
		menuProvider.executeCommand(command);
	}

	/**
	 * Offered only when nothing is selected.
	 */
	@Override
	public boolean addLinkMenu(IMenuManager menu) {
		return menuProvider.getSelectionCount() == 0;
	}
}
