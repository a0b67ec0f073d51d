/*
 * Groups association commands under one submenu for diagram context menus and decides when that
 * submenu is offered. The constructor hands the submenu label and an id to the superclass, then
 * registers two child contributors, one for wires and one that hides association wires. Both
 * children get the same provider, which addLinkMenu later queries for the root diagram part and
 * the selection count.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.jface.action.IMenuManager;

public class AssociationMenuContributor extends MenuGroupContributor {
    /**
     * Public and non-final, so it can be reassigned; addLinkMenu reads it on each call.
     */
    public SelectionDependentContextMenuProvider provider;

    /**
     * Both labels are looked up once, when the class loads.
     */
    private static final String submenuLabel = UMLResources.getString("ClassifierEditPart.contextMenu.model.association.submenu.label");
    private static final String hideAssociationsLabel = UMLResources.getString("DiagramEditor.menu.hideAssociations.label");

    public AssociationMenuContributor(SelectionDependentContextMenuProvider provider) {
        super(submenuLabel, "item-associations");
     
        // The children receive the constructor argument, not this field, so reassigning the field
        // later does not change the provider they use.
        this.provider = provider;

        addContributor(new WiresMenuContributor3(provider));

        addContributor(new WiresVisibilityMenuContributor(provider, hideAssociationsLabel, SystemResourcesManager.hideAssociationIcon, UML2DelegateClassifier.WiresType.associations, 0));
    }

    /**
     * Offered only on class, use case, component, deployment and layout diagrams, and only when
     * nothing is selected.
     */
    @Override
    public boolean addLinkMenu(IMenuManager manager) {
        // A null root part fails every instanceof test, so the menu is refused.
        if (!(provider.getRootDiagramPart() instanceof ClassDiagramEditPart) && 
                !(provider.getRootDiagramPart() instanceof UseCaseDiagramEditPart) &&
                 !(provider.getRootDiagramPart() instanceof ComponentDiagramEditPart) &&
                 !(provider.getRootDiagramPart() instanceof DeploymentDiagramEditPart) &&
                 !(provider.getRootDiagramPart() instanceof DiagramLayoutEditPart)) {
            return false;
        }

        if (provider.getSelectionCount() != 0) {
            return false;
        }

        return true;
    }
}
