/*
 * Edit part for a constraint shown as a sequence link: an open request fires a model-changed event
 * on its ConstraintEditModel, direct editing runs through a policy built on the shared
 * ConstraintCommand instance, and the style factory creates and restyles the text figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class ConstraintEditPart extends ItemEditPart implements
		SequenceLinkEditPart {

	@Override
	public void onOpenRequest() {
		ConstraintEditModel emodel = (ConstraintEditModel) getModel();
		emodel.fireModelChanged();
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Installed after the inherited policies so it takes the direct-edit role, replacing any
		// policy ItemEditPart put under that role.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new PrototypeDirectEditPolicy(ConstraintCommand.INSTANCE));
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	@Override
	public IFigure createFigure() {
		ConstraintEditModel emodel = (ConstraintEditModel) getModel();
		return UMLPreferences.getStyleFactory().createConstraintStyle(emodel);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		ConstraintEditModel emodel = (ConstraintEditModel) getModel();
		// The figure is cast to ConstraintTextFigure, so createConstraintStyle must return that
		// type.
		UMLPreferences.getStyleFactory().applyConstraintStyle((ConstraintTextFigure) getFigure(),
				emodel);
	}

}
