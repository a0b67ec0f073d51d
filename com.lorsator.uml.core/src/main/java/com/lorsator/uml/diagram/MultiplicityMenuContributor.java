/*
 * Menu group holding the show and hide multiplicity contributors, which decides from the selection
 * count and the root diagram part's type whether the group is added. The constructor labels the
 * group from the resource bundle, keeps the provider in a public field read by addLinkMenu, and
 * registers the show entry first, then the hide group.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class MultiplicityMenuContributor
    extends MenuGroupContributor {

    /**
     * Field initializers run before the constructor body, so this label is already loaded when the
     * show entry is built.
     */
    private String showAllMultiplicityLabel =
        UMLResources.getString("DiagramEditor.menu.ShowAllMultiplicity.label");

    public SelectionDependentContextMenuProvider provider;

    /**
     * MultiplicityMenuContributor
     * @param provider SelectionDependentContextMenuProvider
     */
    public MultiplicityMenuContributor(
        SelectionDependentContextMenuProvider provider) {
        super(UMLResources.getString(
            "DiagramEditor.menu.showHideMult.label"),
            "show/hide Multiplicity");
        this.provider = provider;
        addContributor(new MultiplicityMenuProvider(
            provider, showAllMultiplicityLabel,
            SystemResourcesManager.umlShowMultiplicityIcon));
        addContributor(new HideMultiplicityMenuGroup(provider));
    }

    /**
     * The group is shown only when nothing is selected on a supported diagram.
     * @param manager IMenuManager
     * @return boolean
     */
    @Override
    public boolean addLinkMenu(IMenuManager manager) {
        // Any selection, even a single item, keeps the group out.
        if (provider.getSelectionCount() != 0) { 
        	return false; 
        }
        // Only use case, layout, deployment, component and class diagram roots qualify; any other
        // root, including null, gives false.
        if ((provider.getRootDiagramPart() instanceof UseCaseDiagramEditPart)
        		|| (provider.getRootDiagramPart() instanceof DiagramLayoutEditPart)
        		|| (provider.getRootDiagramPart()
        			instanceof DeploymentDiagramEditPart)
        		|| (provider.getRootDiagramPart()
        			instanceof ComponentDiagramEditPart)
        		|| (provider.getRootDiagramPart()
            			instanceof ClassDiagramEditPart)) {
            return true;
        }
        return false;
    }
}
