/*
 * Edit part for collaboration diagrams: it gets its controller from the controller factory and
 * adds a show/hide-resize policy and a rectangle layout policy to the inherited edit policies.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

public class CollaborationDiagramEditPart extends AbstractDiagramEditPart
        implements LayerConstants {

    @Override
    public IDiagramController getController() {
        // Each call asks the factory again instead of keeping a controller in a field.
        return getControllerFactory().getCollaborationDiagramController();
    }

    @Override
    public void createEditPolicies() {
        // Called first so the two policies below replace any the superclass installed under the
        // same roles.
        super.createEditPolicies();
        
        installEditPolicy(SelectionRequestConstants.CLASS_MANIPULATION_ROLE,
                new ShowHideResizeEditPolicy());
        installEditPolicy(EditPolicy.LAYOUT_ROLE,
                new RectangleLayoutEditPolicy());
    }
}
