/*
 * Edit part for robustness diagrams: on an open request it binds itself to the factory's
 * robustness controller, asks it for a command, then refreshes it, and it adds a sub-part layout
 * policy after the inherited policies.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IDiagramController;

import org.eclipse.gef.LayerConstants;

public class RobustnessDiagramPart extends AbstractDiagramEditPart implements LayerConstants {

	@Override
	public void onOpenRequest() {
		IDiagramController controller = getController();
		controller.initEditPart(this);
		controller.getCommand();
		controller.refresh();

	}
	
	@Override
	public IDiagramController getController() {
		return getControllerFactory().getRobustnessDiagramController();
	}
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy", new SubpartLayoutEditPolicy());
	}

}
