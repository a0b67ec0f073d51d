package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class HistoryEditPart extends CentralBufferEditPartBase {
	/**
	 * Removes the direct edit policy installed by the parent.
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();		
		// Passing null removes the direct edit policy the parent installed. It must come after the
		// super call, or the parent would reinstall it.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null); // "DirectEditPolicy"
	}

	/**
	 * Creates the figure of the history node.
	 * @return the figure
	 */
	@Override
	public IFigure createFigure() {
		 HistoryEditModel model = (HistoryEditModel) getModel();
      return UMLPreferences.getStyleFactory().createHistoryFigure(model);
	}

	/**
	 * Updates the figure from the model.
	 */
	@Override
	public void refreshVisuals()
	{
	   super.refreshVisuals();
		// The figure is expected to be a CircleLabelFigure, otherwise the cast throws.
		UMLPreferences.getStyleFactory().applyHistoryStyle((CircleLabelFigure) getFigure(),(HistoryEditModel) getModel());
	}
}
