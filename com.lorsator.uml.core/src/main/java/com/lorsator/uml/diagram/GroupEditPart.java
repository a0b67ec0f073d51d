/*
 * Edit part for a group: a transparent figure with an XY layout whose bounds come from the group
 * model's client area. A component policy for group and ungroup requests is added on top of the
 * container's policies. refreshVisuals sets those bounds before the inherited refresh runs.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.gef.EditPolicy;

/**
 * Edit part for a group of diagram elements. The group draws nothing itself: its figure is a
 * transparent box sized to its members, whose locations are kept relative to the group.
 */
public class GroupEditPart extends ContainerEditPart {

	/**
	 * The group box takes its members with their group-relative locations as XY constraints.
	 */
	@Override
	public IFigure createFigure() {
		Figure figure = new Figure();
		figure.setOpaque(false);
		figure.setLayoutManager(new XYLayout());
		return figure;
	}

	/**
	 * Group and ungroup requests are answered by the group policy.
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Installed after super, so under the same role it replaces any component policy that the
		// container installed.
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new GroupEditPolicy());
	}

	/**
	 * The group model keeps its bounds fitted to its members, so the figure takes them before the
	 * parent receives the layout constraint.
	 */
	@Override
	public void refreshVisuals() {
		// getModel must be a GroupEditModel, or this cast fails.
		GroupEditModel model = (GroupEditModel) getModel();
		getFigure().setBounds(model.getClientArea());
		super.refreshVisuals();
	}
}
