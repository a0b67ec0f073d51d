package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;

import org.eclipse.draw2d.IFigure;

public class FlowFinalEditPart extends LabelBaseEditPart {

	@Override
	public void createEditPolicies() {
		// Inherited policies are installed first so that the null registration below replaces
		// whatever they put in the DirectEditPolicy role.
		super.createEditPolicies();
		// flow final nodes are not directly editable
		installEditPolicy("DirectEditPolicy", null);
	}

	@Override
	public IFigure createFigure() {
		// The model must be a FlowFinalEditModel or the cast throws.
		FlowFinalEditModel model = (FlowFinalEditModel) getModel();
		return UMLPreferences.getStyleFactory().createFlowFinalFigure(model);
	}

	/**
	 * Refreshes the visual aspects of this node model element.
	 */
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The figure must be the FlowFinalFigure built by createFigure.
		UMLPreferences.getStyleFactory().applyFlowFinalStyle((FlowFinalFigure) getFigure(), (FlowFinalEditModel)getModel());
	}

}
