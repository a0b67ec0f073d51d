/*
 * Builds a menu group of two profile actions that set the same profile property on an entity bean
 * to true or to false.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class ImmutableMenuGroupContributor
	extends MenuGroupContributor 
{

	public SelectionDependentContextMenuProvider provider;

	public ImmutableMenuGroupContributor(SelectionDependentContextMenuProvider provider)
    {
        super("immutable", "CMPimmutableMenuGroup");
        this.provider = provider;
        
        // The two actions differ only in label, icon and value; the profile property key and the
        // last argument are shared.
        addContributor(new ProfileMenuAction(this.provider, "true", SystemResourcesManager.trueIcon, "EntityBean", "AndroMDA Profile Persistence::andromda_persistence_immutable", "true", 2));
        addContributor(new ProfileMenuAction(this.provider, "false", SystemResourcesManager.falseIcon, "EntityBean", "AndroMDA Profile Persistence::andromda_persistence_immutable", "false", 2));
        
    }
}
