/*
 * Sets up the Table menu group with three ProfileMenuAction entries, Name, Schema and Catalog.
 * Each is bound to the JPAEntity string and its own persistence profile tag path, with a null
 * value and 2 as the last argument. The constructor's provider is kept in a public field and
 * shared by all three actions.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class TableMenuGroup extends MenuGroupContributor
{
    public SelectionDependentContextMenuProvider provider;

    public TableMenuGroup(SelectionDependentContextMenuProvider provider)
    {
        super("Table", "tableMenuGroup");
        this.provider = provider;
        addContributor(new ProfileMenuAction(
                this.provider,
                "Name",
                SystemResourcesManager.metaTableIcon,
                "JPAEntity",
                "AndroMDA Profile Persistence::andromda_persistence_table",
                null,
                2));
        addContributor(new ProfileMenuAction(
                this.provider,
                "Schema",
                SystemResourcesManager.schemaIcon,
                "JPAEntity",
                "AndroMDA Profile Persistence::andromda_persistence_schema",
                null,
                2));
        // Catalog is the only entry passed a null icon.
        addContributor(new ProfileMenuAction(
                this.provider,
                "Catalog",
                null,
                "JPAEntity",
                "AndroMDA Profile Persistence::andromda_persistence_catalog",
                null,
                2));
    }
}
