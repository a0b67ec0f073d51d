/*
 * Connects a boundary model to its figure and to direct editing: createFigure builds the figure
 * through the style factory, refreshVisuals reapplies the boundary style after the inherited
 * refresh, and opening the part fires a model change on the model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part for a robustness boundary. Both the figure and its style come from the style factory in
 * UMLPreferences.
 */
public class BoundaryEditPart extends ComponentEditPart {

	/**
	 * Opening the part fires a model-changed notification on its model.
	 */
	@Override
	public void onOpenRequest() {
		((BoundaryEditModel) getModel()).fireModelChanged();
	}

	@Override
	public void createEditPolicies() {
		// Inherited policies are installed first, so this entry replaces any the superclass put
		// under the same DirectEditPolicy role.
		super.createEditPolicies();
		// Direct edits rename the element through the shared SetCollaborationItemCommand instance.
		installEditPolicy("DirectEditPolicy", new PrototypeDirectEditPolicy(SetCollaborationItemCommand.INSTANCE));
	}

	@Override
	public IFigure createFigure() {
		BoundaryEditModel model = (BoundaryEditModel) getModel();
		return UMLPreferences.getStyleFactory().createBoundaryFigure(model);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The figure must be the ProvidedInterfaceFigure built by createBoundaryFigure, or this cast fails.
		UMLPreferences.getStyleFactory().applyBoundaryStyle((ProvidedInterfaceFigure) getFigure(), (BoundaryEditModel) getModel());
	}
}
