/*
 * Builds the model-validation menu group, which holds one validation contributor, and decides from
 * the current diagram and selection whether the group is offered. The constructor and addLinkMenu
 * share one selection-dependent menu provider, which supplies the root diagram part and the
 * selection.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.IMenuManager;

public class ModelValidationMenuContributor extends MenuGroupContributor 
{
    /**
     * Passed to the nested validation contributor too, so both read the same root diagram and
     * selection.
     */
    public SelectionDependentContextMenuProvider menuProvider;
    private static final String MODEL_VALIDATION_LABEL = UMLResources.getString("DiagramEditor.menu.ModelValidation.label");
	
    public ModelValidationMenuContributor(SelectionDependentContextMenuProvider menuProvider) 
    {
        super(MODEL_VALIDATION_LABEL, "validate_model_group");
        this.menuProvider = menuProvider;
        addContributor(new ValidateModelMenuContributor(menuProvider));
    }

    /**
     * Offers the group in three cases, checked in order: one selected part with a class model on a
     * composite structure diagram; any selection on an activity diagram; no selection on any other
     * diagram. For example, three selected parts on an activity diagram give true, and two on any
     * other diagram give false.
     */
    @Override
    public boolean addLinkMenu(IMenuManager menu) 
    {
        AbstractDiagramEditPart dep = menuProvider.getRootDiagramPart();
        int selectionCount = menuProvider.getSelectionCount();
    	
    	if ((selectionCount == 1) &&
    		(dep.getModel() instanceof CompositeStructureDiagramEditModel))
    	{
    		EditPart selection = menuProvider.getSelectedEditParts2().get(0);    	
    		if (selection.getModel() instanceof ClassEditModel)
    		{
    			return true;
    		}
    	}
        if (dep instanceof ActivityDiagramEditPart2)
        {
        	return true;
        }
        else if (menuProvider.getRootDiagramPart() instanceof AbstractDiagramEditPart)
        {
        	// Reached only when the root is not an activity diagram, so an empty selection offers
        	// validation of the whole diagram.
        	if (menuProvider.getSelectionCount() == 0)
        		return true;
        }

        return false;
    }
}
