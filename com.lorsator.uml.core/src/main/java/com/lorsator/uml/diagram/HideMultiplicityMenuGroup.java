/*
 * Builds a context-menu group with a localized title and the id "hide Multiplicity", holding two
 * MultiplicityMenuProvider entries. Both entries share the same action provider and icon and
 * differ only in their label, which selects between hiding the multiplicities of non-navigable
 * ends and hiding all of them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class HideMultiplicityMenuGroup extends MenuGroupContributor {

	/** Action label */
	private String hideNonNavigableLabel = UMLResources
			.getString("DiagramEditor.menu.HideNonNavigabelesMultiplicities.label");

	/** Action label */
	private String hideAllLabel = UMLResources
			.getString("DiagramEditor.menu.HideAllMultiplicities.label");
	
	public SelectionDependentContextMenuProvider provider;
	
	/**
	 * 
	 * @param actionProvider
	 *            the context menu provider
	 */
	public HideMultiplicityMenuGroup(
			SelectionDependentContextMenuProvider actionProvider) {
		super(UMLResources.getString("DiagramEditor.menu.HideAllMultiplicity.label"),
				"hide Multiplicity");
		// Kept in a public field so other code can reach the provider this group was built with.
		provider = actionProvider;
		// The non-navigable entry is added first, so it appears above the hide-all entry.
		addContributor(new MultiplicityMenuProvider(actionProvider,
				hideNonNavigableLabel,
				SystemResourcesManager.umlHideMultiplicityIcon));
		addContributor(new MultiplicityMenuProvider(actionProvider, hideAllLabel,
				SystemResourcesManager.umlHideMultiplicityIcon));
	}
}
