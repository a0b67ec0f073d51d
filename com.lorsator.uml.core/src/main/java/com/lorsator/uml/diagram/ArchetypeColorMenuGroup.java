/*
 * Builds the UML-in-color context submenu. The constructor registers seven color entries under one
 * group label and the group id "uml-in-color", and hands each entry the same parent provider. Each
 * entry pairs a localized label and an icon with an item id and an "Archetype::" listener key, and
 * the entries are added in a fixed order from Party to Description.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import org.eclipse.jface.resource.ImageDescriptor;

public class ArchetypeColorMenuGroup extends MenuGroupContributor {
	private static final String ARCHETYPE_MENU_LABEL = UMLResources
			.getString("ClassDiagram.contextMenu.UmlinColor.label");

	public ArchetypeColorMenuGroup(
			SelectionDependentContextMenuProvider parentProvider) {
		super(ARCHETYPE_MENU_LABEL, "uml-in-color");
		// Arguments run label, icon, item id, then the listener key.
		addContributor(new ColorMenuContributor(parentProvider, UMLResources
				.getString("ClassDiagram.contextMenu.Party.label"),
				SystemResourcesManager.metaPartyMenuIcon, "Party",
				"Archetype::party"));

		addContributor(new ColorMenuContributor(parentProvider, UMLResources
				.getString("ClassDiagram.contextMenu.Thing.label"),
				SystemResourcesManager.metaThingMenuIcon, "Thing",
				"Archetype::thing"));

		addContributor(new ColorMenuContributor(parentProvider, UMLResources
				.getString("ClassDiagram.contextMenu.Place.label"),
				SystemResourcesManager.metaPlaceMenuIcon, "Place",
				"Archetype::place"));

		addContributor(new ColorMenuContributor(parentProvider, UMLResources
				.getString("ClassDiagram.contextMenu.Role.label"),
				SystemResourcesManager.metaNewActor2Icon, "Role",
				"Archetype::role"));

		// Moment and Interval share the dates icon, so only their labels and keys tell them apart.
		addContributor(new ColorMenuContributor(parentProvider, UMLResources
				.getString("ClassDiagram.contextMenu.Moment.label"),
				SystemResourcesManager.metaDatesIcon, "Moment",
				"Archetype::moment"));
		addContributor(new ColorMenuContributor(parentProvider, UMLResources
				.getString("ClassDiagram.contextMenu.Interval.label"),
				SystemResourcesManager.metaDatesIcon, "Interval",
				"Archetype::interval"));

		// Description reuses the Thing icon.
		addContributor(new ColorMenuContributor(parentProvider, UMLResources
				.getString("ClassDiagram.contextMenu.Description.label"),
				SystemResourcesManager.metaThingMenuIcon, "Description",
				"Archetype::description"));

	}

	/**
	 * Thin subclass that passes all five arguments to ContextMenuItemFactory2 unchanged and adds
	 * no behavior.
	 */
	static class ColorMenuContributor extends ContextMenuItemFactory2 {

		public ColorMenuContributor(
				SelectionDependentContextMenuProvider parent, String label,
				ImageDescriptor icon, String itemId, String listener) {
			super(parent, label, icon, itemId, listener);
		}

	}
}
