/*
 * Edit part for a compartment, drawn as a TextLabelFigure laid out by FreeBoxLayout.INSTANCE3.
 * Selection requests are passed up to the parent part, so clicking a compartment selects whatever
 * contains it, while every other request goes to the inherited handling. A refresh runs the
 * inherited refresh and then applies the compartment style from the preference style factory.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.figures.layouts.FreeBoxLayout;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

public class CompartmentEditPart extends AbstractNodeEditPart
{
	public CompartmentEditPart() {
			setNodeEndProvider(new NodeAnchorProvider(this));
	}
	
	public EditPart getTargetEditPart(Request request) {
		if (RequestConstants.REQ_SELECTION == request.getType()) {
			EditPart parent = getParent();
			if ( parent != null) {
				return parent.getTargetEditPart(request);
			}
			else {
				// A compartment with no parent returns null here, so a selection request on it
				// finds no target.
				return null;
			}
		}
		
		return super.getTargetEditPart(request);
	}
	
	/**
	 * Refreshes the visual properties of the EditPart's Figure.
	 */
	public void refreshVisuals() {
		super.refreshVisuals();
		// The cast relies on createFigure having built a TextLabelFigure, and the model must be a
		// CompartmentEditModel.
		UMLPreferences.getStyleFactory()
			.applyCompartmentStyle((TextLabelFigure) getFigure(),
			(CompartmentEditModel) getModel());
	}

	public void createEditPolicies() {
		super.createEditPolicies();
		
		installEditPolicy( EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy3() );
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new NativeDropEditPart());
		installEditPolicy( EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionColorFigure() );
	}


	public IFigure createFigure() {
		TextLabelFigure compartment = new TextLabelFigure();
		compartment.setLayoutManager(FreeBoxLayout.INSTANCE3);
		return compartment;
	}

}
