/*
 * Builds a context-menu group that offers two acknowledge modes, AUTO_ACKNOWLEDGE and
 * DUPS_OK_ACKNOWLEDGE, each as a ContextMenuAction contributor under the group ids given to the
 * superclass.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class AcknowledgeModeMenuGroup extends MenuGroupContributor
{
	public SelectionDependentContextMenuProvider menuProvider;

	public AcknowledgeModeMenuGroup(SelectionDependentContextMenuProvider ppovider)
	{
		super("mdb_acknowledge_mode","acknowledge_modeMenuGroup");
		// The provider is kept in a public field and is also passed to both actions.
		menuProvider = ppovider;
		// Both actions share the provider, the target type and the property key; only the label,
		// icon and value differ.
		this.addContributor(new ContextMenuAction(ppovider,"AUTO_ACKNOWLEDGE",SystemResourcesManager.mdbDefaultIcon,"MessageDrivenBean","AndroMDA Profile Service::andromda_ejb_mdb_acknowledge_mode","AUTO_ACKNOWLEDGE",4));
		this.addContributor(new ContextMenuAction(ppovider,"DUPS_OK_ACKNOWLEDGE",SystemResourcesManager.mdbPucksIcon,"MessageDrivenBean","AndroMDA Profile Service::andromda_ejb_mdb_acknowledge_mode","DUPS_OK_ACKNOWLEDGE",4));
	}
}
