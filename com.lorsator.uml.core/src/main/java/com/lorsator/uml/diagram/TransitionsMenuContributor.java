/*
 * Builds the transitions submenu from two child contributors, a show/hide group and a wire
 * visibility entry, both fed the same context menu provider that addLinkMenu consults. The submenu
 * and hide labels are read once from UMLResources, when the class loads.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.jface.action.IMenuManager;

/**
 * Transitions submenu of a state diagram: the show entries for the transition wires and the entry
 * that hides them.
 */
public class TransitionsMenuContributor extends MenuGroupContributor
{
	/**
	 * Kept for addLinkMenu, which reads the root diagram part and the selection count from it.
	 */
	public SelectionDependentContextMenuProvider menuProvider;

	private static final String transitionsSubmenuLabel = UMLResources.getString("StateItemEditPart.contextMenu.model.transitions.submenu.label"); //$NON-NLS-1$

	private static final String hideTransitionsLabel = UMLResources.getString("DiagramEditor.menu.hideTransitions.label"); //$NON-NLS-1$

	public TransitionsMenuContributor(SelectionDependentContextMenuProvider menuProvider)
	{
		// The submenu label and the identifier "item-transitions" go to the base contributor
		// before any child contributor is added.
		super(transitionsSubmenuLabel, "item-transitions"); //$NON-NLS-1$
		this.menuProvider = menuProvider;
		// The show/hide group is added before the hide entry, and both share this provider.
		this.addContributor(new ShowHideMenuGroup(menuProvider));
		this.addContributor(new WiresVisibilityMenuContributor(menuProvider, hideTransitionsLabel, SystemResourcesManager.hideDependencyIcon, UML2DelegateClassifier.WiresType.realizations, 9));
	}

	/**
	 * Adds the submenu only in a state diagram with nothing selected.
	 */
	@Override
	public boolean addLinkMenu(IMenuManager menu)
	{
		// Both conditions must hold: a root part of another type, or any selection at all (for
		// example a count of 1), gives false.
		return menuProvider.getRootDiagramPart() instanceof StateEditPart
				&& menuProvider.getSelectionCount() == 0;
	}
}
