/*
 * Diagram edit part that looks up its controller through the model's domain factory every time
 * getController is called. It adds class-manipulation and layout policies on top of the inherited
 * ones.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;

/**
 * Edit part for state diagrams. Its behaviour comes from the state diagram controller of the
 * diagram's domain factory.
 */
public class StateEditPart extends AbstractDiagramEditPart implements LayerConstants {

	@Override
	public IDiagramController getController() {
		// The model must be a SchemaEditModel with a domain factory, otherwise this throws.
		return ((SchemaEditModel) getModel()).getDomainFactory().getControllerFactory()
				.getStateDiagramController();
	}

	@Override
	public void createEditPolicies() {
		// The base policies are installed first, so the two roles below replace any policy the
		// base class put under the same role.
		super.createEditPolicies();
		installEditPolicy(SelectionRequestConstants.CLASS_MANIPULATION_ROLE, new ShowHideResizeEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy());
	}

}
