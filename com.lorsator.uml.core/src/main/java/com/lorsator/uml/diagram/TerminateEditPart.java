/*
 * Edit part that takes both its figure and its styling from the style factory in UMLPreferences;
 * refreshVisuals casts the figure to CloseButtonFigure, so the factory's terminate figure must be
 * of that type.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * Edit part for terminate nodes; direct editing is disabled.
 */
public class TerminateEditPart extends LabelBaseEditPart {
	
	public void createEditPolicies() {
    super.createEditPolicies();
    // Runs after super so that the null entry takes over the direct-edit role from whatever the
    // superclass installed.
    installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
	}

	public IFigure createFigure() {
		TerminateEditModel p = (TerminateEditModel) getModel();
		return UMLPreferences.getStyleFactory().createTerminateFigure(p);
	}

	public void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getStyleFactory().applyTerminateStyle((CloseButtonFigure) getFigure(), (TerminateEditModel) getModel());
	}

}
