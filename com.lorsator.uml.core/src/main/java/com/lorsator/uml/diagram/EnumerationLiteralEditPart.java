/*
 * Edit part for an enumeration literal that hands its behaviour to the controller supplied by the
 * controller factory. Each entry point fetches the controller and calls initEditPart(this) before
 * using it. Figures come from the style factory, and refreshVisuals reapplies style only to
 * literals whose model does not report isModified2().
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.model.IModelEnumerationLiteral;
import com.lorsator.uml.ui.editors.controllers.IEnumerationLiteralController;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class EnumerationLiteralEditPart extends BaseEditPart implements IModelEnumerationLiteral {

	@Override
	public void onModelChanged(Object modelObject) {
		IEnumerationLiteralController controller = getControllerFactory().getEnumerationLiteralController();
		controller.initEditPart(this);
		// The new model object is handed to the controller after binding and before refresh is
		// called.
		controller.setModel(modelObject);
		controller.refresh();
	}

	@Override
	public void contribute(IMenuManager menu) {
		IEnumerationLiteralController controller = getControllerFactory().getEnumerationLiteralController();
		controller.initEditPart(this);
		controller.buildContextMenu(menu);
	}

	@Override
	public void onOpenRequest() {
		IEnumerationLiteralController controller = getControllerFactory().getEnumerationLiteralController();
		controller.initEditPart(this);
		controller.getCommand();
		controller.refresh();
	}

	@Override
	public IFigure createFigure() {
		// Without a model there is nothing to draw, so no figure is created.
		if (getModel() == null) {
			return null;
		}

		EnumerationLiteralEditModel model = (EnumerationLiteralEditModel) getModel();
		return UMLPreferences.getStyleFactory().createEnumerationLiteralFigure(model);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		EnumerationLiteralEditModel model = (EnumerationLiteralEditModel) getModel();
		// The cast needs createFigure to have returned a NodeContentFigure.
		if (!model.isModified2()) {
			UMLPreferences.getStyleFactory().applyEnumerationLiteralStyle((NodeContentFigure) getFigure(), model);
		}
	}

}
