/*
 * Builds a context menu group of two profile actions for primary key join columns, each bound to
 * the given menu provider and UML model URI.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

/**
 * Menu group offering the primary key join column actions.
 */
public class PrimaryKeyMenuGroup extends MenuGroupContributor {

	/**
	 * Shared with both actions added in the constructor.
	 */
	public SelectionDependentContextMenuProvider menuProvider;
	
	public PrimaryKeyMenuGroup(SelectionDependentContextMenuProvider menuProvider, String umlModelUri) {
		super("primary_key", "primaryKeyMenuGroup");
		this.menuProvider = menuProvider;
  		// Adds the join column action, tied to its profile tag and passing "NONE" where the second
  		// action passes null.
  		addContributor(new ProfileMenuAction(this.menuProvider, "pk_joinColumn...",  null,
  				umlModelUri, 
  				"AndroMDA Profile Persistence::andromda_persistence_pk_joincolumn", "NONE", 2));
  		// Adds the referenced column action, built the same way with null in that position.
  		addContributor(new ProfileMenuAction(this.menuProvider, "pk_joinColumn_referencedColumn...",  null,
  				umlModelUri, 
  				"AndroMDA Profile Persistence::andromda_persistence_pk_joincolumn_referenced_column", null, 2));
  	}
}
