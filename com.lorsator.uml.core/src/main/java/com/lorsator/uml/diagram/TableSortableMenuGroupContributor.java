/*
 * Builds a two-entry context-menu group that offers a true and a false choice for one presentation
 * tag. Both entries share the provider, the category string "Struts", the profile-qualified tag
 * name and the trailing 0, and differ only in label and icon. The labels are loaded once with the
 * class.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class TableSortableMenuGroupContributor extends MenuGroupContributor {
	public SelectionDependentContextMenuProvider menuProvider;

	private static final String tableSortableLabel = UMLResources
			.getString("ClassDiagram.toolBar.TableSortable.label");

	private static final String entityTrueLabel = UMLResources
			.getString("ClassDiagram.menu.entity_true.label");
	private static final String entityFalseLabel = UMLResources
			.getString("ClassDiagram.menu.entity_false.label");

	public TableSortableMenuGroupContributor(
			SelectionDependentContextMenuProvider menuProvider) {
		super(tableSortableLabel, "presentation_view_table_sortable");
		this.menuProvider = menuProvider;

		// Each label is passed twice, as the menu text and again after the tag name; the true
		// entry uses trueIcon and the false entry uses falseIcon.
		addContributor(new ProviderContextMenuContributor(menuProvider, entityTrueLabel,
				SystemResourcesManager.trueIcon, "Struts",
				"AndroMDA Profile Presentation::andromda_presentation_view_table_sortable",
				entityTrueLabel, 0));

		addContributor(new ProviderContextMenuContributor(menuProvider, entityFalseLabel,
				SystemResourcesManager.falseIcon, "Struts",
				"AndroMDA Profile Presentation::andromda_presentation_view_table_sortable",
				entityFalseLabel, 0));

	}
}
