/*
 * Submenu with three ContextMenuAction entries: STRING, CHAR and INTEGER. Each runs the given
 * command with the persistence discriminator type tag and its own value as that tag's value. All
 * three share the command, the tag and the trailing 2; only the label and the value differ.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

/**
 * Menu group for choosing the persistence discriminator type.
 */

public class DiscriminatorTypeMenuContributor extends MenuGroupContributor {
	public SelectionDependentContextMenuProvider provider;
	
	public DiscriminatorTypeMenuContributor(SelectionDependentContextMenuProvider _provider, String command) {
		super("Discriminator Type", "discriminatorTypeMenuGroup");
		provider = _provider;
		addContributor(new ContextMenuAction(provider, "STRING", null, command, "AndroMDA Profile Persistence::andromda_persistence_discriminator_type", "STRING", 2));
		addContributor(new ContextMenuAction(provider, "CHAR", null, command, "AndroMDA Profile Persistence::andromda_persistence_discriminator_type", "CHAR", 2));
		addContributor(new ContextMenuAction(provider, "INTEGER", null, command, "AndroMDA Profile Persistence::andromda_persistence_discriminator_type", "INTEGER", 2));
	}
}
