/*
 * Diagram edit part that gets its controller from the factory's profile-diagram entry and adds a
 * diagram layout policy on top of the inherited policies.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IDiagramController;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

public class ProfileDiagramEditPart extends AbstractDiagramEditPart implements LayerConstants 
{
	@Override
    public IDiagramController getController() 
    {
	    return getControllerFactory().getProfileDiagramController();
	}

	@Override
    public void createEditPolicies() 
    {
		// The inherited policies come first, so the layout policy below takes over the
		// LAYOUT_ROLE.
		super.createEditPolicies();
		
        // Layout policy of the diagram
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy2());
	}
} // ProfileDiagramEditPart
