/*
 * Edit part for qualifier attributes whose figure comes from the shared style factory in
 * UMLPreferences. createFigure returns null when no model is attached. refreshVisuals re-applies
 * the qualifier-attribute style after the inherited refresh, unless the model reports isModified2.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;

import org.eclipse.draw2d.IFigure;

public class QualifierAttributeEditPart extends WireEndEditPart4 {

    public QualifierAttributeEditPart(){
    	super();
    }

    /**
     * Creates a new figure
     */
    @Override
	public IFigure createFigure() {
        if (getModel() == null)
            return null;

        return UMLPreferences.getStyleFactory().createQualifierAttributeFigure((QualifierAttributeEditModel)getModel());
    }

    @Override
	public void refreshVisuals() {
        super.refreshVisuals();

        QualifierAttributeEditModel mod = (QualifierAttributeEditModel)getModel();
        // Styling is skipped whenever isModified2 is true. The cast expects the style factory to
        // have created a ShadowFigure.
        if (mod.isModified2() == false)
            UMLPreferences.getStyleFactory().applyQualifierAttributeStyle((ShadowFigure)getFigure(), mod);
    }

}
