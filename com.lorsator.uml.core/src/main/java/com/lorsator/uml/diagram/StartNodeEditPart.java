/*
 * Edit part for a start node: the style factory builds its figure from the StartEditModel and
 * restyles it on each refresh.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class StartNodeEditPart extends LabelBaseEditPart {

	public StartNodeEditPart() {
		super();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Runs after super.createEditPolicies so that any direct-edit policy installed there is
		// replaced by null, leaving the start node without in-place editing.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	@Override
	public IFigure createFigure() {
		StartEditModel emodel = (StartEditModel) getModel();
		return UMLPreferences.getStyleFactory().createStartFigure(emodel);
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
	 */
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		StartEditModel omodel = (StartEditModel) getModel();
		// The figure from createFigure is cast here, so the factory's start figure must be a
		// GradientCircleFigure.
		GradientCircleFigure n = (GradientCircleFigure) getFigure();
		UMLPreferences.getStyleFactory().applyStartStyle(n, omodel);
	}
}
