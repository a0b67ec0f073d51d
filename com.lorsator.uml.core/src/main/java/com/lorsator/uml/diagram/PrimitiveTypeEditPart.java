/*
 * Diagram edit part for a primitive type: its controller comes from the controller factory's
 * primitive-type entry, and both creating and refreshing the figure go through the style factory
 * from UMLPreferences. The model must be a PrimitiveTypeEditModel and the figure a
 * PrimitiveTypeFigure, or the casts throw.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.figures.classes.PrimitiveTypeFigure;

import org.eclipse.draw2d.IFigure;

public class PrimitiveTypeEditPart extends ControlledEditPart {

    @Override
    public IModelController getController () {
        return getControllerFactory().getPrimitiveTypeController();
    }
    
    @Override
    public IFigure createFigure() {
        PrimitiveTypeEditModel model = (PrimitiveTypeEditModel)getModel();
        return UMLPreferences.getStyleFactory().createPrimitiveTypeFigure(model);
    }

    @Override
    public void refreshVisuals () {
        super.refreshVisuals();
        // Runs after the inherited refresh, so the style factory's settings are applied last.
        UMLPreferences.getStyleFactory().applyPrimitiveTypeFigure((PrimitiveTypeFigure)getFigure(), (PrimitiveTypeEditModel)getModel());

    }
}
