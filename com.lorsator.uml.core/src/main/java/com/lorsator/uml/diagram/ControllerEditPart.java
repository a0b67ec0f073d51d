/*
 * Robustness controller part that builds its figure and refreshes its style through the style
 * factory from UMLPreferences. It also adds in-place renaming and turns an open request into a
 * model-changed notification.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part for a robustness controller. Both the figure and its style come from the style factory in
 * UMLPreferences.
 */
public class ControllerEditPart extends ComponentEditPart {

	/**
	 * Opening the part fires a model-changed notification on its model.
	 */
	@Override
	public void onOpenRequest() {
		((ControllerEditModel) getModel()).fireModelChanged();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Direct edits rename the element through the shared SetCollaborationItemCommand instance.
		installEditPolicy("DirectEditPolicy", new PrototypeDirectEditPolicy(SetCollaborationItemCommand.INSTANCE));
	}

	@Override
	public IFigure createFigure() {
		// The model must be a ControllerEditModel; any other model type fails this cast.
		ControllerEditModel model = (ControllerEditModel) getModel();
		return UMLPreferences.getStyleFactory().createControllerFigure(model);
	}

	@Override
	public void refreshVisuals() {
		// The inherited refresh runs before the controller style is applied.
		super.refreshVisuals();
		// The figure must be the CircleShape built by createControllerFigure, or this cast fails.
		UMLPreferences.getStyleFactory().applyControllerStyle((CircleShape) getFigure(), (ControllerEditModel) getModel());
	}
}
