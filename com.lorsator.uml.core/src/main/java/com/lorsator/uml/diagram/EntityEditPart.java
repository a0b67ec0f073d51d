/*
 * Draws a robustness entity by handing both figure creation and styling to the style factory
 * returned by UMLPreferences, and adds a direct-edit policy to the inherited ones. refreshVisuals
 * first runs the inherited refresh, then applies the entity style again to the figure that
 * createFigure built.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part for a robustness entity. Both the figure and its style come from the style factory in
 * UMLPreferences.
 */
public class EntityEditPart extends ComponentEditPart {

	/**
	 * Opening the part fires a model-changed notification on its model.
	 */
	@Override
	public void onOpenRequest() {
		((EntityEditModel) getModel()).fireModelChanged();
	}

	@Override
	public void createEditPolicies() {
		// The inherited policies are installed first, so a later policy installed under the same
		// role replaces any earlier one of that role.
		super.createEditPolicies();
		// Direct edits rename the element through the shared SetCollaborationItemCommand instance.
		installEditPolicy("DirectEditPolicy", new PrototypeDirectEditPolicy(SetCollaborationItemCommand.INSTANCE));
	}

	@Override
	public IFigure createFigure() {
		EntityEditModel model = (EntityEditModel) getModel();
		return UMLPreferences.getStyleFactory().createEntityFigure(model);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The figure must be the CircleFigure built by createEntityFigure, or this cast fails.
		UMLPreferences.getStyleFactory().applyEntityStyle((CircleFigure) getFigure(), (EntityEditModel) getModel());
	}
}
