/*
 * Edit part that draws an exit point with the style factory's flow-final figure and style, and
 * turns off direct editing.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class ExitPointEditPart extends LabelBaseEditPart {
	
	public void createEditPolicies() {
		super.createEditPolicies();
		// Installing null under the direct-edit role clears any direct-edit policy the superclass
		// installed.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
	}
	
	public IFigure createFigure() {
		ExitPointEditModel model = (ExitPointEditModel) getModel();
		return UMLPreferences.getStyleFactory().createFlowFinalFigure(model);
	}
	
	public void refreshVisuals() {
		super.refreshVisuals();
		// The same model must cast to ExitPointEditModel in createFigure and to FlowFinalEditModel
		// here, or a ClassCastException is thrown.
		FlowFinalFigure fig = (FlowFinalFigure) getFigure();
		FlowFinalEditModel model = (FlowFinalEditModel) getModel();
		UMLPreferences.getStyleFactory().applyFlowFinalStyle(fig, model);
	}
}
