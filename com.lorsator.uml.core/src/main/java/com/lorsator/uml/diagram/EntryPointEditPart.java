/*
 * Edit part for an entry point: the style factory builds its figure from the model and restyles it
 * after each inherited refresh, and direct editing is switched off.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class EntryPointEditPart extends LabelBaseEditPart {

    @Override
    public void createEditPolicies() {
        super.createEditPolicies();
        // Installing null for the direct-edit role replaces any direct-edit policy the superclass
        // installed, so no in-place edit is offered.
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
    }

    
    @Override
    public IFigure createFigure() {
        EntryPointEditModel model = (EntryPointEditModel) getModel();
        return UMLPreferences.getStyleFactory().createEntryPointFigure(model);
    }

    
    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        // The cast requires the factory's figure to be a FinalNodeFigure; any other figure throws
        // ClassCastException here.
        UMLPreferences.getStyleFactory().applyEntryPointStyle((FinalNodeFigure) getFigure(), (EntryPointEditModel) getModel());
    }
}
