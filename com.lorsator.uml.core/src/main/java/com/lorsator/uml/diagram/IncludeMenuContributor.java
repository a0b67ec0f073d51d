/*
 * Builds the include submenu of a diagram context menu from two child contributors: a show/hide
 * compartments group and a contributor that toggles include wires. The menu provider passed in is
 * kept and shared with both contributors. addLinkMenu answers true only on a use case diagram with
 * nothing selected.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.jface.action.IMenuManager;

public class IncludeMenuContributor extends MenuGroupContributor
{
	public SelectionDependentContextMenuProvider menuProvider;
	/**
	 * Both labels are looked up from resources once, when the class loads.
	 */
	private static final String includeSubmenuLabel = UMLResources.getString("ClassifierEditPart.contextMenu.model.include.submenu.label"); //$NON-NLS-1$
	private static final String hideIncludesLabel = UMLResources.getString("DiagramEditor.menu.hideIncludes.label"); //$NON-NLS-1$

	public IncludeMenuContributor(SelectionDependentContextMenuProvider menuProvider)
	{
		super(includeSubmenuLabel, "item-include"); //$NON-NLS-1$
		this.menuProvider = menuProvider;
		this.addContributor(new ShowHideCompartmentsGroup(menuProvider));
		this.addContributor(new WiresVisibilityMenuContributor(menuProvider, hideIncludesLabel, SystemResourcesManager.hideIncludesIcon, UML2DelegateClassifier.WiresType.includes, 6));
	}

	@Override
	public boolean addLinkMenu(IMenuManager menu)
	{
		// Both conditions must hold to return true; for example, a use case diagram with one
		// selected element gives false.
		if (menuProvider.getRootDiagramPart() instanceof UseCaseDiagramEditPart)
		{
			if (menuProvider.getSelectionCount() == 0)
			{
				return true;
			}
		}
		return false;
	}
}
