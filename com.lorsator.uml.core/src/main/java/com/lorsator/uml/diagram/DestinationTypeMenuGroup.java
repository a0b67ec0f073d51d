/*
 * Sets up a menu group with two ContextMenuAction entries, javax.jms.Queue and javax.jms.Topic,
 * each carrying a label, an icon, the string MessageDrivenBean, a profile tag path, a value and 4.
 * The provider given to the constructor is kept in a public field and passed to both actions, so
 * they work against the selection of the menu that built this group. The group's two identifying
 * strings go to the superclass constructor unchanged.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class DestinationTypeMenuGroup extends MenuGroupContributor
{
    public SelectionDependentContextMenuProvider provider;

    public DestinationTypeMenuGroup(SelectionDependentContextMenuProvider provider)
    {
        super("mdb_destination_type", "destination_typeMenuGroup");
        this.provider = provider;
        // Both entries use the same profile tag path and pass 4 last. They differ in the
        // label, value and icon they show.
        addContributor(new ContextMenuAction(
                this.provider,
                "javax.jms.Queue",
                SystemResourcesManager.mdbQueueIcon,
                "MessageDrivenBean",
                "AndroMDA Profile Service::andromda_ejb_mdb_destination_type",
                "javax.jms.Queue",
                4));
        addContributor(new ContextMenuAction(
                this.provider,
                "javax.jms.Topic",
                SystemResourcesManager.mdbTopicIcon,
                "MessageDrivenBean",
                "AndroMDA Profile Service::andromda_ejb_mdb_destination_type",
                "javax.jms.Topic",
                4));
    }
}
