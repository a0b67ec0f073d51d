/*
 * Builds a context-menu group that offers two actions, Durable and NonDurable, both driven by the
 * given selection-dependent menu provider. Both actions target MessageDrivenBean elements and
 * write the same subscription-durability tagged value. They differ only in label, icon and the
 * value written.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class SubscriptionDurabilityMenuGroup extends MenuGroupContributor {

    public SelectionDependentContextMenuProvider menuProvider;

    public SubscriptionDurabilityMenuGroup(SelectionDependentContextMenuProvider menuProvider) {
        super("mdb_subscription_durability", "mdb_subscriptionMenuGroup");

        // The provider is stored before the actions are built because each action is constructed
        // from this.menuProvider.
        this.menuProvider = menuProvider;
        addContributor(new ContextMenuAction(this.menuProvider, "Durable", SystemResourcesManager.mdbDurableIcon, "MessageDrivenBean", 
            "AndroMDA Profile Service::andromda_ejb_mdb_subscription_durability", "Durable", 4));
        addContributor(new ContextMenuAction(this.menuProvider, "NonDurable", SystemResourcesManager.mdbNonDurableIcon, "MessageDrivenBean", 
            "AndroMDA Profile Service::andromda_ejb_mdb_subscription_durability", "NonDurable", 4));
    }
}
