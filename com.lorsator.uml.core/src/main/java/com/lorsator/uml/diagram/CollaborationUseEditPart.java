/*
 * Edit part for a collaboration use: an open request only fires a model-changed event on its
 * CollaborationUseEditModel, and the style factory both creates its figure and restyles it from
 * that model on each visual refresh.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * The edit part for a collaboration use
 */
public class CollaborationUseEditPart extends ComponentEditPart {

	@Override
	public void onOpenRequest() {

		// Opening does no work here beyond the notification; listeners on the edit model react to
		// it.
		CollaborationUseEditModel emodel = (CollaborationUseEditModel) getModel();
		emodel.fireModelChanged();
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	@Override
	public IFigure createFigure() {
		CollaborationUseEditModel emodel = (CollaborationUseEditModel) getModel();
		return UMLPreferences.getStyleFactory().createCollaborationUseFigure(emodel);
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
	 */
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The figure is cast to CollaborationFigure, so createCollaborationUseFigure must return
		// that type for the cast to hold.
		UMLPreferences.getStyleFactory().applyCollaborationUseStyle(
				(CollaborationFigure) getFigure(),
				(CollaborationUseEditModel) getModel());
	}
}
