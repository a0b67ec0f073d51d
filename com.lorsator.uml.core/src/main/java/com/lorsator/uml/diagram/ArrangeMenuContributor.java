/*
 * Builds the Arrange group of a diagram context menu: one labelled group, with the group id
 * "group_arrange", that holds layout entries, each bound to the same
 * SelectionDependentContextMenuProvider. Labels are read from the UML resource bundle once, when
 * the class loads. addLinkMenu uses the provider to accept only class diagrams with nothing
 * selected but with selected or child elements available.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SeparatorContributor;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class ArrangeMenuContributor
        extends MenuGroupContributor {

    /**
     * Resolved once in the static initializer, so each label is looked up a single time per class
     * load.
     */
    private static final String arrangeDiagramLabel = UMLResources.getString("ContexteMenuArrangeDiagram.layout.label");
    
    private static final String arrangeAllLabel = UMLResources.getString("ContexteMenuArrangeAll.layout.label");
    
    private static final String arrangeAllWithoutPackageLabel = UMLResources.getString("ContexteMenuArrangeAllWithoutPackage.layout.label");
    
    private static final String arrangeConstraintLabel = UMLResources.getString("ContexteMenuArrangeConstraint.layout.label");

    private static final String arrangeAllShapesLabel = UMLResources.getString("ContexteMenuArrangeAllShapes.layout.label");
    
    private static final String hierarchicalLayoutLabel = UMLResources.getString("ContexteMenuHierachicalLayout.label");
    
    private static final String circularLayoutLabel  = UMLResources.getString("ContexteMenuCircularLayout.label");
    
    public SelectionDependentContextMenuProvider menuProvider;

    public ArrangeMenuContributor(SelectionDependentContextMenuProvider menuProvider) {
        // The group's own label comes first, then the id that names this group.
        super(arrangeDiagramLabel, "group_arrange");

        // Kept so addLinkMenu can query the current diagram and selection.
        this.menuProvider = menuProvider;

        // Both ChildrenRefreshMenuContributor entries share the icon; the final flag is true for
        // arrange-all and false for the entry that leaves packages out.
        addContributor(new ChildrenRefreshMenuContributor(menuProvider, arrangeAllLabel,
                SystemResourcesManager.reorganizeMenuIcon, true));
        
        addContributor(new ChildrenRefreshMenuContributor(menuProvider, arrangeAllWithoutPackageLabel,
                SystemResourcesManager.reorganizeMenuIcon, false));

        addContributor(new ActionMenuContributor(menuProvider, arrangeAllShapesLabel,
                SystemResourcesManager.reorganizeMenuIcon));

        addContributor(new ProviderMenuContributor(menuProvider, arrangeConstraintLabel,
                SystemResourcesManager.reorganizeMenuIcon));

        // A separator splits the four arrange entries from the hierarchical and circular layout
        // entries.
        addContributor(new SeparatorContributor());

        addContributor(new SelectionMenuContributor2(menuProvider, hierarchicalLayoutLabel,
                SystemResourcesManager.hierarchicalLayoutIcon));

        addContributor(new SelectionActionContributor(menuProvider, circularLayoutLabel,
                SystemResourcesManager.reorganizeMenuIcon));

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor#addLinkMenu(org.eclipse.jface.action.IMenuManager)
     */
    @Override
    public boolean addLinkMenu(IMenuManager menuManager) {
        // Returns false unless the contents edit part is a ClassDiagramEditPart; otherwise returns
        // true only when nothing is selected and getSelectedOrChildren is non-empty. For example,
        // a class diagram with no selection and three children gives true, and one selected shape
        // gives false.
        return !(menuProvider.getContentsEditPart() instanceof ClassDiagramEditPart) ? false : menuProvider.getSelectionCount() == 0
                && menuProvider.getSelectedOrChildren().size() > 0 ? true
                : false;
    }

}
