/*
 * Collects the show/hide contributors for diagram elements into one labelled context-menu group.
 * The group is offered only when the provider's root diagram part is one of five edit-part types.
 * The constructor fixes which contributors are added and in what order. addLinkMenu is the check
 * made against the current root part.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class ShowHideCompartmentsMenu extends MenuGroupContributor
{
    public BasicContextMenuProvider	menuProvider;

    public ShowHideCompartmentsMenu(SelectionDependentContextMenuProvider menuProvider)
    {
		super(UMLResources.getString("DiagramEditor.menu.showHide.label"), "group_show_hide_compartments");
		// Kept as the broader BasicContextMenuProvider type, since addLinkMenu needs only
		// getRootDiagramPart from it.
		this.menuProvider = menuProvider;
		// Every contributor gets the same provider, so all of them work from the same selection
		// and root diagram.
		addContributor(new MultiplicityMenuContributor(menuProvider));
		addContributor(new AssociationEndMenuContributor(menuProvider));
		addContributor(new ShowHideCompartmentMenuGroup(menuProvider));
		addContributor(new StereotypeMenuGroup(menuProvider));
		addContributor(new TaggedValuesMenuContributor(menuProvider));
	    addContributor(new ShowHideIconMenuContributor(menuProvider));
	}
    
    @Override
    public boolean addLinkMenu(IMenuManager mm) {
    	// Tests the root diagram part, not the selection. Class, component, use case, deployment
    	// and DiagramLayoutEditPart roots return true, and any other root returns false.
    	if (menuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart
        		|| menuProvider.getRootDiagramPart() instanceof ComponentDiagramEditPart
        		|| menuProvider.getRootDiagramPart() instanceof UseCaseDiagramEditPart
        		|| menuProvider.getRootDiagramPart() instanceof DeploymentDiagramEditPart
                || menuProvider.getRootDiagramPart() instanceof DiagramLayoutEditPart) {
    		return true;
    	}
    	return false;
    }
}
