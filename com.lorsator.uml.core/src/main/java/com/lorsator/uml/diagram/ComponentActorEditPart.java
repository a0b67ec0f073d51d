/*
 * Edit part for a component actor. The style factory from preferences builds its figure and
 * restyles it from the model on each visual refresh, a size change re-runs the layout, and opening
 * the part notifies the model's listeners.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;

public class ComponentActorEditPart extends ActionMenuEditPart {

	/**
	 * Opening the part fires a model-changed notification on its model.
	 */
	@Override
	public void onOpenRequest() {
		((ComponentActorEditModel) getModel()).fireModelChanged();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
	}

	@Override
	public IFigure createFigure() {
		// The cast requires the model to be a ComponentActorEditModel, or figure creation fails.
		return UMLPreferences.getStyleFactory().createComponentActorFigure((ComponentActorEditModel) getModel());
	}

	@Override
	public void onSizeChanged(PropertyChangeEvent evt) {
		// Any size change re-runs the layout with mode 0.
		applyLayoutMode(0);
	}

	@Override
	public void refreshVisuals() {
		// The superclass refresh runs first, then the style factory reapplies the model's settings
		// to the current figure.
		super.refreshVisuals();
		ComponentActorEditModel m = (ComponentActorEditModel) getModel();
		UMLPreferences.getStyleFactory().applyComponentActorFigure(getFigure(), m);
		UMLPreferences.getStyleFactory().applyComponentActorFigure(getFigure(), (ComponentActorEditModel) getModel());
	}
}
