/*
 * Builds a labelled context-menu group with two session-bean entries, Stateful and Stateless. Both
 * entries share the same provider, the target string "StatefulSessionBean" and the same AndroMDA
 * profile key. They differ only in their label, icon and final value string. The group label comes
 * from resources, and the group is registered under the ID "SessionBeanMenuGroup".
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class SessionBeanMenuContributor extends MenuGroupContributor {

    public SelectionDependentContextMenuProvider menuProvider;
    /**
     * Resolved once when the class loads, so every instance shares the same label.
     */
    private static final String menuLabel = UMLResources.getString("ClassDiagram.toolBar.sessionBean.label");

    public SessionBeanMenuContributor(SelectionDependentContextMenuProvider menuProvider) {
        super(menuLabel, "SessionBeanMenuGroup");
        this.menuProvider = menuProvider;

        // Both actions receive the constructor's provider, so they act on the same
        // selection-dependent menu.
        addContributor(new ContextMenuAction(menuProvider,
                                               "Stateful",
                                               SystemResourcesManager.statefulIcon,
                                               "StatefulSessionBean",
                                               "AndroMDA Profile Service::andromda_service_type",
                                               "Stateful",
                                               1));

        // Same arguments as the Stateful entry except for the label, the icon and the value
        // "Stateless".
        addContributor(new ContextMenuAction(menuProvider,
                                               "Stateless",
                                               SystemResourcesManager.statelessIcon,
                                               "StatefulSessionBean",
                                               "AndroMDA Profile Service::andromda_service_type",
                                               "Stateless",
                                               1));

    }

}
