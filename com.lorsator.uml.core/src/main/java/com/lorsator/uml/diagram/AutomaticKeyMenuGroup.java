/*
 * Builds a menu group with two profile actions labelled true and false. They differ only in label,
 * icon and value string, and share the EntityBean target, the qualified profile property and the
 * trailing argument 2.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class AutomaticKeyMenuGroup extends MenuGroupContributor
{

	public SelectionDependentContextMenuProvider provider;

	public AutomaticKeyMenuGroup(SelectionDependentContextMenuProvider diagramProvider)
	{
		super("automaticKey", "automaticKeyMenuGroup");
		provider = diagramProvider;
		addContributor(new ProfileMenuAction(provider, "true",
				SystemResourcesManager.trueIcon, "EntityBean", "AndroMDA Profile Persistence::andromda_ejb_automaticKey",
				"true", 2));
		addContributor(new ProfileMenuAction(provider, "false",
				SystemResourcesManager.falseIcon, "EntityBean", "AndroMDA Profile Persistence::andromda_ejb_automaticKey",
				"false", 2));		
	}

}
