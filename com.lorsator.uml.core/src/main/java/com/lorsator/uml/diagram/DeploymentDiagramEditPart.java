/*
 * Edit part for deployment diagrams. It takes its controller from the controller factory and, on
 * top of the inherited policies, installs a show/hide/resize policy and a board creation policy as
 * its layout policy.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;

import org.eclipse.gef.LayerConstants;

public class DeploymentDiagramEditPart extends AbstractDiagramEditPart
		implements LayerConstants {
	@Override
	public IDiagramController getController() {
		return getControllerFactory()
				.getDeploymentDiagramController();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(SelectionRequestConstants.CLASS_MANIPULATION_ROLE, new ShowHideResizeEditPolicy());
		
		installEditPolicy("LayoutEditPolicy", new BoardCreationEditPolicy());
	}

}
