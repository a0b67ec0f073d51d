/*
 * Builds the "Entity" context menu group for JPA entities from five contributors: a profile action
 * for the entity name, a table sub-group, an inheritance sub-group, a secondary-table profile
 * action, and a final "All Default" entry. Every contributor is given the same provider passed to
 * the constructor.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class JpaEntityMenuGroup extends MenuGroupContributor {
	public SelectionDependentContextMenuProvider owner;

	public JpaEntityMenuGroup(SelectionDependentContextMenuProvider provider) {
		super("Entity", "JPAEntityGroup");
		// The provider has to be stored before the contributors below are created, since each one
		// is handed this field.
		this.owner = provider;
		// first sub group
		addContributor(new ProfileMenuAction(owner, "Name", null, "JPAEntity",
				"AndroMDA Profile Persistence::andromda_persistence_entity_name", null,
				2));

		// second sub group
		TableMenuGroup compMenuGroup = new TableMenuGroup(owner);
		addContributor(compMenuGroup);

		// Inheritance menu group

		InheritanceMenuGroup inherMenuGroup = new InheritanceMenuGroup(owner,
				"JPAEntity");

		addContributor(inherMenuGroup);

		// add last adaptable menu action
		addContributor(new ProfileMenuAction(owner, "Secondary Table", null,
				"JPAEntity", "AndroMDA Profile Persistence::andromda_persistence_secondary_table", null,
				2));
		// add last unProfil Menu
		addContributor(new ProviderContextMenuContributor(owner, "All Default",
				SystemResourcesManager.notaggedValueIcon, "JPAEntity", "AndroMDA Profile Persistence::Entity", null,
				0));

	}

}
