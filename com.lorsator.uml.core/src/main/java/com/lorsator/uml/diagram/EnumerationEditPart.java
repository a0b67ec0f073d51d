/*
 * Edit part for an enumeration. It gets its controller from the controller factory, and it builds
 * and restyles its figure through the style factory from UMLPreferences, using the
 * EnumerationEditModel that it holds as its model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;

import org.eclipse.draw2d.IFigure;

public class EnumerationEditPart extends ControlledEditPart {
	
	@Override
	public IModelController getController() {
		return getControllerFactory().getEnumerationController();
	}

	@Override
	public IFigure createFigure() {
		EnumerationEditModel editModel = (EnumerationEditModel) getModel();
		return UMLPreferences.getStyleFactory().createEnumerationStyle(editModel);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		EnumerationEditModel editModel = (EnumerationEditModel) getModel();
		// The figure is cast to EnumerationFigure, so createEnumerationStyle must return one.
		UMLPreferences.getStyleFactory().applyEnumerationStyle((EnumerationFigure) getFigure(), editModel);
	}
}
