/*
 * Edit part for a sequence return: the style factory builds its figure and restyles it after each
 * inherited refresh, and open requests are ignored.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;

import org.eclipse.draw2d.IFigure;

public class SequenceReturnEditPart extends CompartmentEditPart {

    /**
     * Empty override, so an open request on this element has no effect.
     */
    @Override
    public void onOpenRequest() {
    }

    
    @Override
    public void createEditPolicies() {
        super.createEditPolicies();
    }

    
    @Override
    public IFigure createFigure() {
        SequenceReturnEditModel model = (SequenceReturnEditModel) getModel();
        return UMLPreferences.getStyleFactory().createSequenceReturnFigure(model);
    }

    
    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        // The cast requires the factory's figure to be a SequenceReturnFigure; any other figure
        // throws ClassCastException here.
        UMLPreferences.getStyleFactory().applySequenceReturnStyle((SequenceReturnFigure) getFigure(), (SequenceReturnEditModel) getModel());
    }
}
