/*
 * Context menu group offering two resource-ref actions, each tied to the given selection provider,
 * the "EntityBean" string and one profile tag path; the two differ only in label, icon and tag
 * path.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class ResourceRefMenuGroup extends MenuGroupContributor
{
	/**
	 * Shared by both contributed actions.
	 */
	public SelectionDependentContextMenuProvider provider;

	public ResourceRefMenuGroup(SelectionDependentContextMenuProvider p)
	{
		super("Resource Ref", "ResourceRefMenuGroup");
		this.provider = p;
		addContributor(new ContextMenuAction(this.provider, "resource-ref_jndi-name...",
			SystemResourcesManager.jndiIcon, "EntityBean",
			"AndroMDA Profile Persistence::andromda_ejb_resource-ref_jndi-name", null,
			2));
		addContributor(new ContextMenuAction(this.provider, "resource-ref_res-auth...",
			SystemResourcesManager.resIcon, "EntityBean",
			"AndroMDA Profile Persistence::andromda_ejb_resource-ref_res-auth", null,
			2));
	}
}
