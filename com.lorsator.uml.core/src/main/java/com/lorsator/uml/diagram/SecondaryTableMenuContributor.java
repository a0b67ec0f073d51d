/*
 * Builds the secondary_table menu group with three profile actions, for a secondary table's name,
 * schema and catalog. Each action is tied to its own stereotype tag and shares the given provider
 * and group name.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

/**
 *  Represents a submenu contribution for the secondary_table menu group.
 */
public class SecondaryTableMenuContributor extends MenuGroupContributor {
	/**
	 *  Cached provider for menu contribution.
	 */
	public SelectionDependentContextMenuProvider provider = null;
	public SecondaryTableMenuContributor (SelectionDependentContextMenuProvider pprovider, String groupName) {
		// Fixed group ID and menu group name, whatever groupName is passed in.
		super ("secondary_table", "secondaryTableMenuGroup");
		provider = pprovider;
		// Only the name action passes "NONE" in this argument; the schema and catalog actions pass
		// null.
		addContributor (new ProfileMenuAction (provider, "name...", null, groupName, "AndroMDA Profile Persistence::andromda_persistence_secondary_table", "NONE", 2));
		addContributor (new ProfileMenuAction (provider, "schema...", null, groupName, "AndroMDA Profile Persistence::andromda_persistence_secondary_table_schema", null, 2));
		addContributor (new ProfileMenuAction (provider, "catalog...", null, groupName, "AndroMDA Profile Persistence::andromda_persistence_secondary_table_catalog", null, 2));		
	}
}
