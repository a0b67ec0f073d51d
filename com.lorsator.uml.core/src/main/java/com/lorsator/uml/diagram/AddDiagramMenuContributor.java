/*
 * Adds an "add diagram" submenu to the "group.open" group of a context menu, with entries for
 * state, activity and composite structure diagrams. addLinkMenu decides whether it appears: it
 * returns true only when exactly one edit part is selected and that part is a ClassEditPart.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

import org.eclipse.jface.action.IMenuManager;

public class AddDiagramMenuContributor extends MenuGroupContributor {
	
    /**
     * The labels are static because the constructor hands one of them to super(...), where
     * instance fields cannot yet be used.
     */
    private static String addDiagramLabel = UMLResources.getString("ClassEditPart.contextMenu.addDiagram.label");
    private static String addStateDiagramLabel = UMLResources.getString("ClassEditPart.contextMenu.addDiagram.addStateDiagram.label");
    private static String addActivityDiagramLabel = UMLResources.getString("ClassEditPart.contextMenu.addDiagram.addActivityDiagram.label");
    private static String addCompositeStructureDiagramLabel = UMLResources.getString("ClassEditPart.contextMenu.addDiagram.addCompositeStructureDiagram.label");
    private SelectionDependentContextProvider contextProvider;
   
    public AddDiagramMenuContributor(SelectionDependentContextProvider aContextProvider) {
        super(addDiagramLabel, "item-addDiagram-menu", "group.open", true);
      
        contextProvider = aContextProvider;
        // All three child entries share this figure's context provider and are added in the order
        // listed.
        addContributor(new AddDiagramContextMenu(aContextProvider,addStateDiagramLabel));
        addContributor(new AddDiagramContextMenu(aContextProvider,addActivityDiagramLabel));
        addContributor(new AddDiagramContextMenu(aContextProvider,addCompositeStructureDiagramLabel));
        
    }
    
    
    @Override
    public boolean addLinkMenu(IMenuManager contextMenu) {
    	// Short-circuit evaluation means get(0) is reached only when the count is exactly 1. Any
    	// other count, or a non-class part, returns false; contextMenu itself is not touched.
    	if (contextProvider.getSelectionCount() != 1 || !(contextProvider.getSelectedEditParts2().get(0) instanceof ClassEditPart)){
    		return false;
    	}
		return true;
    }
   
}
