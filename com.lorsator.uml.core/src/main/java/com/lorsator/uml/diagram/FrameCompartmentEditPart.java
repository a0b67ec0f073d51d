/*
 * Edit part for a frame compartment. Selection and connection requests are passed to the parent
 * part, so clicking the compartment selects or connects the enclosing frame; other requests use
 * the inherited handling. The figure and its styling come from the preference style factory, and
 * an open request only fires a model-changed event.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

public class FrameCompartmentEditPart extends CompartmentEditPart {
	
	@Override
	public EditPart getTargetEditPart(Request request) {
		// These five request types are redirected; without a parent the part reports no target, so
		// the request is not handled here.
		if (REQ_SELECTION == request.getType() || REQ_CONNECTION_START  == request.getType() || REQ_CONNECTION_END  == request.getType() ||
			REQ_RECONNECT_SOURCE  == request.getType() || REQ_RECONNECT_TARGET  == request.getType()) {
			EditPart parent = getParent();
			if (parent != null) {
				return parent.getTargetEditPart(request);
			}
			return null;
		}
		return super.getTargetEditPart(request);
	}
	
	@Override
	public void onOpenRequest() {
		SchemaEditModel editModel = (SchemaEditModel)getModel();	
		editModel.fireModelChanged();
	}
	
	@Override
	public IFigure createFigure() {
		FrameCompartmentEditModel compartmentEditModel = (FrameCompartmentEditModel)getModel();
		return UMLPreferences.getStyleFactory().createFrameCompartmentFigure(compartmentEditModel);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		FrameCompartmentEditModel frameCompartmentModel = (FrameCompartmentEditModel)getModel();
		// The figure must be the TextShape that the style factory created, or this cast fails.
		TextShape papyrusFigure = (TextShape)getFigure();
		UMLPreferences.getStyleFactory().applyFrameCompartmentStyle(papyrusFigure, frameCompartmentModel);
	}		
}
