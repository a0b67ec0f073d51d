/*
 * Context submenu "item-objectFlow" that combines a wire visibility group and a hide-links entry
 * built from the shared menu provider. addLinkMenu decides whether the submenu applies to the
 * current selection.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.IMenuManager;

public class ObjectFlowMenuContributor extends MenuGroupContributor
{
	public SelectionDependentContextMenuProvider menuProvider;
    
	private static final String SUBMENU_LABEL = UMLResources.getString("ActivityItemEditPart.contextMenu.model.objectFlow.submenu.label");
	private static final String HIDE_LABEL = UMLResources.getString("DiagramEditor.menu.hideObjectFlows.label");

	
	public ObjectFlowMenuContributor(SelectionDependentContextMenuProvider menuProvider)
	{
		super(SUBMENU_LABEL, "item-objectFlow");
		this.menuProvider = menuProvider;
		// Both contributors share the provider passed in, so they read the same selection.
		addContributor(new WireVisibilityMenuGroup(menuProvider));
		addContributor(new WiresVisibilityMenuContributor(menuProvider, HIDE_LABEL, SystemResourcesManager.hideDependencyIcon, UML2DelegateClassifier.WiresType.links, 10));
	}

	// Shown only for a single selected activity edit part in a composite structure viewer.
    @Override
    public boolean addLinkMenu(IMenuManager manager)
    {
    	// Three checks must all pass: the root is a ClassDiagramPart, exactly one part is
    	// selected, and that part is an ActivityDiagramEditPart. Any other case returns false.
    	if (menuProvider.getRootDiagramPart() instanceof ClassDiagramPart)
    	{
    		if (menuProvider.getSelectionCount() == 1)
			{
				EditPart o = menuProvider.getSelectedEditParts2().get(0);
				if (o instanceof ActivityDiagramEditPart)
					return true;
			}
    	}
    	return false;
    }
}
