/*
 * Builds a menu group, with a label from the resource bundle, that holds three submenu groups and
 * five context menu actions. Each action names a tagged value by its qualified name under the
 * AndroMDA profile service. The same context menu provider is handed to every child.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

/**
 * Contributes the MessageBean menu group with its tagged value actions.
 */
public class MessageBeanMenuContributor extends MenuGroupContributor {

    /**
     * The provider is assigned before any contributor is created, because every child constructor
     * below receives it.
     */
    public SelectionDependentContextMenuProvider contextMenuProvider;
    /**
     * The label is looked up once, when the class is initialised, and is not looked up again for
     * later instances.
     */
    private static final String LABEL = UMLResources.getString("ClassDiagram.toolBar.messageBean.label");

    public MessageBeanMenuContributor(
            SelectionDependentContextMenuProvider contextMenuProvider) {
        super(LABEL, "MessageBeanMenuGroup");
        this.contextMenuProvider = contextMenuProvider;

        // Contributors are added in this sequence: the three groups first, then the tagged value
        // actions.
        addContributor(new AcknowledgeModeMenuGroup(this.contextMenuProvider));
        addContributor(new DestinationTypeMenuGroup(this.contextMenuProvider));
        addContributor(new SubscriptionDurabilityMenuGroup(this.contextMenuProvider));
        // Each action pairs an id, a SystemResourcesManager constant, the string
        // MessageDrivenBean, a qualified tag name, null and a trailing number. The first four
        // actions pass 4; only the NoTaggedValue entry, which uses the profile's MessageDriven
        // name, passes 0.
        addContributor(new ContextMenuAction(this.contextMenuProvider,
                "mdb_destination...", SystemResourcesManager.MDB_DESTINATION,
                "MessageDrivenBean",
                "AndroMDA Profile Service::andromda_ejb_mdb_destination",
                null, 4));
        addContributor(new ContextMenuAction(this.contextMenuProvider,
                "mdb_pool_size_max...", SystemResourcesManager.MDB_POOL_SIZE_MAX,
                "MessageDrivenBean",
                "AndroMDA Profile Service::andromda_ejb_mdb_pool_size_max",
                null, 4));
        addContributor(new ContextMenuAction(this.contextMenuProvider,
                "mdb_pool_size_min...", SystemResourcesManager.MDB_POOL_SIZE_MIN,
                "MessageDrivenBean",
                "AndroMDA Profile Service::andromda_ejb_mdb_pool_size_min",
                null, 4));
        addContributor(new ContextMenuAction(this.contextMenuProvider,
                "mdb_selector...", SystemResourcesManager.MDB_SELECTOR,
                "MessageDrivenBean",
                "AndroMDA Profile Service::andromda_ejb_mdb_selector",
                null, 4));
        addContributor(new ContextMenuAction(this.contextMenuProvider,
                "NoTaggedValue", SystemResourcesManager.NO_TAGGED_VALUE,
                "MessageDrivenBean",
                "AndroMDA Profile Service::MessageDriven",
                null, 0));
    }
}
