/*
 * Decision node part: the style factory builds the figure and restyles it on each refresh, and
 * direct editing is switched off.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * Edit part for a decision node, drawn as a diamond by the style factory.
 */
public class DecisionPart extends LabelBaseEditPart {

	@Override
	public IFigure createFigure() {
		DecisionEditModel model = (DecisionEditModel) getModel();
		// The model must be a DecisionEditModel, and the factory's figure must be a DiamondFigure,
		// because refreshVisuals casts it.
		return UMLPreferences.getStyleFactory().createDecisionFigure(model);
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Null clears the direct-edit role that the superclass installed, so decision nodes are
		// not edited in place.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The figure must be the DiamondFigure built by createDecisionFigure.
		UMLPreferences.getStyleFactory().applyDecisionStyle((DiamondFigure) getFigure(), (DecisionEditModel) getModel());
	}
}
