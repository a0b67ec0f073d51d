/*
 * Edit part for a use-case diagram that takes its controller from the controller factory and adds
 * a layout policy and a show/hide/resize policy.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

public class UseCaseDiagramEditPart extends AbstractDiagramEditPart implements LayerConstants {
	
	/*
	 * Constructor is public
	 */
	public UseCaseDiagramEditPart(){}		
		
	@Override
	public void onOpenRequest() {
		// The controller receives this part before getCommand and refresh; the command that
		// getCommand returns is discarded.
		IDiagramController controller = getController();
		controller.initEditPart(this);		
		controller.getCommand();
		controller.refresh();
	}	
	
	@Override
	public IDiagramController getController() {
		return getControllerFactory().getUseCaseDiagramController();
	}
	
	@Override
	public void createEditPolicies() {		
		// Calling super first lets the two policies below replace any installed under the same
		// roles.
		super.createEditPolicies();			
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new SubpartLayoutEditPolicy());
		installEditPolicy(SelectionRequestConstants.CLASS_MANIPULATION_ROLE, new ShowHideResizeEditPolicy());
	}
	
}
