/*
 * Defines a context-menu group built once in the constructor from two SelectionContextMenuItem
 * entries that share the given provider and differ only in their "true" or "false" label, icon and
 * value.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class TableResolveableMenuContributor extends MenuGroupContributor
{
    public SelectionDependentContextMenuProvider menuProvider;

    public TableResolveableMenuContributor(SelectionDependentContextMenuProvider selectionContextMenuProvider)
    {
        super("table_resolveable", "table_resolveableMenuGroup");
        // The provider is stored before the items are built, because both constructor calls read
        // this field.
        menuProvider = selectionContextMenuProvider;
        addContributor(new SelectionContextMenuItem(menuProvider, "true", SystemResourcesManager.trueIcon, "ManageableBean", "AndroMDA Profile Persistence::andromda_manageable_table_resolveable", "true", 3));
        addContributor(new SelectionContextMenuItem(menuProvider, "false", SystemResourcesManager.falseIcon, "ManageableBean", "AndroMDA Profile Persistence::andromda_manageable_table_resolveable", "false", 3));
    }
}
