/*
 * Edit part for activity nodes. It adds a layout policy and an orphan-handling container policy to
 * the inherited ones. It builds its figure through the preference style factory and restyles that
 * figure from the model on each visual refresh.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;

import org.eclipse.draw2d.IFigure;

public class ActivityEditPart extends CentralBufferEditPartBase {

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy",new DiagramLayoutEditPolicy());
		installEditPolicy("ContainerEditPolicy",new OrphanChildrenEditPolicy());
	}


	@Override
	public IFigure createFigure() {
		ActivityEditModel model = (ActivityEditModel) getModel();
		return UMLPreferences.getStyleFactory().createActivityFigure(model);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();

		ActivityEditModel model = (ActivityEditModel) getModel();
		// The cast assumes the style factory returned a ShadowedLabelFigure from createFigure; any
		// other figure type throws ClassCastException here.
		UMLPreferences.getStyleFactory().applyActivityStyle((ShadowedLabelFigure) getFigure(), model);
	}	
}
