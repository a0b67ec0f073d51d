/*
 * Builds a context-menu group with one action for adding an effect behavior, and decides whether
 * that group applies to the current selection. The constructor registers the single contributor
 * under a localized group label and the id "group_add_behavior". addLinkMenu asks the shared
 * provider for the selected edit parts, keeps those matching the types in editModelTypes, and
 * returns true when any remain.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;

import java.util.List;

import org.eclipse.jface.action.IMenuManager;

public class AddBehaviorMenuGroupContributor extends MenuGroupContributor {
	public SelectionDependentContextMenuProvider menuProvider;

	public AddBehaviorMenuGroupContributor(
			SelectionDependentContextMenuProvider menuProvider) {
		super(UMLResources.getString("AddBehaviorMenuGroup"), "group_add_behavior");
		this.menuProvider = menuProvider;
		addContributor(new AddBehaviorEffectAction(menuProvider,
				UMLResources.getString("AddBehaviorMenuEffect"), SystemResourcesManager.umlOpaqueBehaviorIcon));
	}

	/**
	 * Only parts whose edit model is a StateTransitionEditModel enable the group; add types here
	 * to widen it.
	 */
	private static final Class editModelTypes[] = { StateTransitionEditModel.class };
	
	@Override
	public boolean addLinkMenu(IMenuManager parentContext) {
		boolean entryLinkAdded = false;
        List editParts = menuProvider.getSelectedEditParts2();
        List linkParts = SelectionDependentContextMenuProvider.filterByClasses(editParts, editModelTypes);
        // An empty selection or one with no matching part yields false.
        if (linkParts.size() != 0) {
        	entryLinkAdded = true;
        }
        return entryLinkAdded;
	}	

}
