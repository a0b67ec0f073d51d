/*
 * Groups the link entries of a diagram context menu: the constructor registers the child
 * contributors with the shared provider, and addLinkMenu returns true only when the root diagram
 * part is an ObjectDiagramEditPart and nothing is selected.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.jface.action.IMenuManager;

public class LinksMenuContributor extends MenuGroupContributor {

	/**
	 * The same provider instance is also handed to both child contributors.
	 */
	public SelectionDependentContextMenuProvider provider;
	
	private static final String linksLabel = UMLResources.getString("ClassifierEditPart.contextMenu.model.links.submenu.label");
	
	private static final String hideLinksLabel = UMLResources.getString("DiagramEditor.menu.hideLinks.label");
	
	public LinksMenuContributor(SelectionDependentContextMenuProvider provider) {
		super(linksLabel,"item-links");
		this.provider = provider;

		addContributor(new WiresMenuContributor(provider));
		
		// The constructor registers two child contributors: the links menu, then the visibility
		// entry that hides nested wires.
		addContributor(new WiresVisibilityMenuContributor(provider, hideLinksLabel, SystemResourcesManager.hideDependencyIcon, UML2DelegateClassifier.WiresType.nestedWires, 8));
	}

	@Override
	public boolean addLinkMenu(IMenuManager menuManager)  {
		// menuManager is not read here. Any selection, or any other kind of root part, gives
		// false.
		if (	(this.provider.getRootDiagramPart() instanceof ObjectDiagramEditPart)
				&& (provider.getSelectionCount() == 0) ) {
			return true;
		}
		return false;
	}

}
