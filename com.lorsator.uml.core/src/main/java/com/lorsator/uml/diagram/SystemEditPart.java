/*
 * Ties a system boundary model to its figure and editing behaviour. createFigure and
 * refreshVisuals both go through the style factory of UMLPreferences: first to build the figure
 * from the model, then to restyle it after each base refresh. The extra policies let the part lay
 * out and keep child parts, and opening the part only notifies the model's listeners.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * Edit part for the system boundary of a use case diagram. The use cases drawn inside it are its
 * children, so it takes the layout and container policies of a diagram area.
 */
public class SystemEditPart extends ActionMenuEditPart {

	/**
	 * Opening the part fires a model-changed notification on its model.
	 */
	@Override
	public void onOpenRequest() {
		((SystemEditModel) getModel()).fireModelChanged();
	}

	@Override
	public void createEditPolicies() {
		// Installed after the base policies, so they replace any policy of the same role.
		super.createEditPolicies();
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy());
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenEditPolicy());
	}

	@Override
	public IFigure createFigure() {
		// The model must be a SystemEditModel, or the cast fails.
		SystemEditModel model = (SystemEditModel) getModel();
		return UMLPreferences.getStyleFactory().createSystemFigure(model);
	}

	@Override
	public void refreshVisuals() {
		// The base refresh runs first, so the system style is applied after it on every refresh.
		super.refreshVisuals();
		// The figure must be the ShadowedLabelFigure2 built by createSystemFigure.
		UMLPreferences.getStyleFactory().applySystemStyle((ShadowedLabelFigure2) getFigure(), (SystemEditModel) getModel());
	}
}
