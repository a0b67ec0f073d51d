/*
 * Draws a value pin: the style factory builds the figure from the model and its status. On each
 * refresh, the status is written to the figure as a note and the style is applied again.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;

import org.eclipse.draw2d.IFigure;

public class ValuePinEditPart extends DefaultContainerEditPart {

	@Override
	public IFigure createFigure() {
	    ValuePinEditModel emodel = (ValuePinEditModel)getModel();
		return UMLPreferences.getStyleFactory().createValuePinFigure(emodel, emodel.getStatus());
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
	    ValuePinEditModel model = (ValuePinEditModel)getModel();
	    String tstatus = model.getStatus();
	    ((FigureBase)getFigure()).setNote(tstatus);
	    
		// The style is applied after the note is set, so the style sees the current status.
		UMLPreferences.getStyleFactory().applyValuePinStyle((FigureBase)getFigure(), model);
	}    
	
}
