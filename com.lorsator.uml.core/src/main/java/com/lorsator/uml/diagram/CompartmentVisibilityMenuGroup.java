/*
 * Builds a menu group with the id "group_show_hide_compartments" and a resource-string title,
 * holding three SameSizeMenuContributor entries added in order; their two boolean flags are
 * true/false with the width icon, false/true with the height icon and true/true with the both
 * icon.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class CompartmentVisibilityMenuGroup extends MenuGroupContributor {
    public CompartmentVisibilityMenuGroup(SelectionDependentContextMenuProvider menuProvider) {
        super(UMLResources.getString(1381), "group_show_hide_compartments");
        this.addContributor(new SameSizeMenuContributor(menuProvider, UMLResources.getString(1384), SystemResourcesManager.widthFormatMenuIcon, true, false));
        this.addContributor(new SameSizeMenuContributor(menuProvider, UMLResources.getString(1383), SystemResourcesManager.heightFormatMenuIcon, false, true));
        this.addContributor(new SameSizeMenuContributor(menuProvider, UMLResources.getString(1382), SystemResourcesManager.bothFormatMenuIcon, true, true));
    }
}
