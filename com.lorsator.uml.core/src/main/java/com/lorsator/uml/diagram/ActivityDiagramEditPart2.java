/*
 * Edit part that takes its controller from the factory's activity diagram controller and adds a
 * layout policy and a show/hide/resize policy to the ones it inherits.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

/**
 * A diagram edit part that works with the activity diagram controller.
 */
public class ActivityDiagramEditPart2 extends AbstractDiagramEditPart implements LayerConstants {

	@Override
	public IDiagramController getController() {
		return getControllerFactory().getActivityDiagramController();
	}

	public void createEditPolicies() {
		// The superclass policies are installed first; GEF replaces a policy already installed
		// under the same role, so the layout policy below takes over that role.
		super.createEditPolicies();

		installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy3());

		installEditPolicy(SelectionRequestConstants.CLASS_MANIPULATION_ROLE, new ShowHideResizeEditPolicy());
	}

}
