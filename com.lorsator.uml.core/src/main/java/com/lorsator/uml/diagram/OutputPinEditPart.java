/*
 * Edit part for an output pin whose figure and style come from the preferences' style factory,
 * with the pin status shown as the figure's note.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;

import org.eclipse.draw2d.IFigure;

public class OutputPinEditPart
    extends DefaultContainerEditPart
{
	
    public OutputPinEditPart()
    {
    	// empty constructor
    }

    public void createEditPolicies()
    {
    	super.createEditPolicies();
    	// Installing null under the direct-edit key leaves no direct-edit policy there after the
    	// superclass's setup.
    	this.installEditPolicy("DirectEditPolicy", null);
    }
    
	public IFigure createFigure()
	{
		OutputPinEditModel model = ((OutputPinEditModel)getModel());
		return UMLPreferences.getStyleFactory().createOutputPinFigure(model, model.getStatus());
	}

    public void refreshVisuals()
    {
    	super.refreshVisuals();
    	OutputPinEditModel model = (OutputPinEditModel)getModel();
    	String status = model.getStatus();
    	((FigureBase)getFigure()).setNote(status);

    	UMLPreferences.getStyleFactory().applyOutputPinStyle((FigureBase)getFigure(), model);
    }
    

}
