/*
 * Edit part for a component diagram that gets its controller from the controller factory and adds
 * a resize policy and a creation layout policy to those set up by AbstractDiagramEditPart.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

public class ComponentDiagramEditPart extends AbstractDiagramEditPart implements LayerConstants {
	
    /**
     * @see com.lorsator.uml.diagram.AbstractDiagramEditPart#onOpenRequest()
     */
    @Override
    public void onOpenRequest(){
        IDiagramController dc = getController();
        // The controller is bound to this edit part first, so the command and refresh calls that
        // follow act on this part.
        dc.initEditPart(this);
        dc.getCommand();
        dc.refresh();
    }
    
    @Override
    public IDiagramController getController(){
        return getControllerFactory().getComponentDiagramController();      
    }
    
    
    
    @Override
    public void createEditPolicies() {
        // super runs first, so the two policies installed below replace any that the superclass
        // put under the same roles.
        super.createEditPolicies();
        installEditPolicy(SelectionRequestConstants.CLASS_MANIPULATION_ROLE, new ShowHideResizeEditPolicy());
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new BoardCreationEditPolicy());
    }

}
