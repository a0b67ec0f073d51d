/*
 * Edit part for a primitive type. It hands model changes, context-menu building and open requests
 * to the shared primitive-type controller from the controller factory, and draws itself with
 * figures from the preferences' style factory.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.model.IModelPrimitiveType;
import com.lorsator.uml.ui.editors.controllers.IPrimitiveTypeController;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.figures.classes.PrimitiveTypeFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * Edit part of a primitive type.
 */
public class PrimitiveTypeEditPart2 extends ClassifierEditPart 
	implements IModelPrimitiveType
{
	@Override
	public void onModelChanged(Object model) {
		// Every callback calls initEditPart(this) first, so the controller works on this part
		// whichever part used it last.
		IPrimitiveTypeController controller = 
			getControllerFactory().getPrimitiveTypeController();
		
		controller.initEditPart(this);
		controller.setModel(model);
		controller.refresh();
	}

	@Override
	public void contribute(IMenuManager menu) {
		// The base class entries are added to the menu before the controller's entries.
		super.contribute(menu);
		
		IPrimitiveTypeController controller = 
			getControllerFactory().getPrimitiveTypeController();
		
		controller.initEditPart(this);		
		controller.buildContextMenu(menu);
	}
	
	@Override
	public void onOpenRequest() {
		IPrimitiveTypeController controller = 
			getControllerFactory().getPrimitiveTypeController();
		
		controller.initEditPart(this);
		controller.getCommand();
		controller.refresh();
	}		
	
	/** {@inheritDoc} */
	@Override
	public IFigure createFigure() {
		// Without a model no figure is created.
		if (getModel() == null)
			return null;
		return UMLPreferences.getStyleFactory().createPrimitiveTypeFigure(
				(PrimitiveTypeEditModel) getModel());
	}

	/** {@inheritDoc} */
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		
		PrimitiveTypeEditModel classifier = (PrimitiveTypeEditModel) getModel();
		// The style factory re-applies the figure style only while isModified2 returns false.
		if (!classifier.isModified2())
			UMLPreferences.getStyleFactory().applyPrimitiveTypeFigure(
					(PrimitiveTypeFigure) getFigure(), classifier);
	}
}
