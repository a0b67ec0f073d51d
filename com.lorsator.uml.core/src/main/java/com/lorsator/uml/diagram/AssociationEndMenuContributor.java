/*
 * Contributes a show/hide submenu for association ends to a diagram's context menu. The
 * constructor titles the group and adds two child contributors, a show-all entry and a hide-all
 * entry, each given the shared menu provider and its own icon. addLinkMenu asks the provider
 * whether the group should appear.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

/**
 * Menu group to show or hide all association ends of a diagram.
 */
public class AssociationEndMenuContributor extends MenuGroupContributor {

    /**
     * Instance initializers run after the super call returns, so these labels cannot be passed to
     * super(...) but are ready when the constructor body adds the children.
     */
    private String showAllLabel = UMLResources.getString("DiagramEditor.menu.ShowAllAssociationEnds.label"); //$NON-NLS-1$
    private String hideAllLabel = UMLResources.getString("DiagramEditor.menu.HideAllAssociationEnds.label"); //$NON-NLS-1$

    /** Base menu provider **/
    public SelectionDependentContextMenuProvider menuProvider;

    /**
     * 
     * @param menuProvider
     */
    public AssociationEndMenuContributor(final SelectionDependentContextMenuProvider menuProvider) {
        super(UMLResources.getString("DiagramEditor.menu.showHideAssociationEnd.label"), //$NON-NLS-1$
            "show/hide AssociationEnds"); //$NON-NLS-1$

        this.menuProvider = menuProvider;

        addContributor(new ShowHideAssociationEndsMenuContributor(menuProvider, showAllLabel, SystemResourcesManager.compositionOnIcon));
        addContributor(new ShowHideAssociationEndsMenuContributor(menuProvider, hideAllLabel, SystemResourcesManager.hideAssociationIcon));
    }

    /**
     * {@inheritDoc} 
     */
    @Override
    public boolean addLinkMenu(final IMenuManager manager) {
        // The group is offered only when nothing is selected and the root part is one of the five
        // listed diagram kinds; any selection, or any other kind of root, returns false.
        if (menuProvider.getSelectionCount() == 0
           && (menuProvider.getRootDiagramPart() instanceof UseCaseDiagramEditPart 
                || menuProvider.getRootDiagramPart() instanceof ComponentDiagramEditPart
                || menuProvider.getRootDiagramPart() instanceof DeploymentDiagramEditPart
                || menuProvider.getRootDiagramPart() instanceof DiagramLayoutEditPart
                || menuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart)) {
            return true;
        } else {
            return false;
        }

    }

}
