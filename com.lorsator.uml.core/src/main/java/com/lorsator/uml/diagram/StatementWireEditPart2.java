/*
 * Connection edit part for statement wires, drawn as a plain polyline. Opening it fires a model
 * change, and it clears the bendpoint, selection feedback and graphical node roles.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.editmodel.StatementWireEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class StatementWireEditPart2 extends WireEditPart
{
	@Override
	public void onOpen() {
		StatementWireEditModel m = (StatementWireEditModel) getModel();
		m.fireModelChanged();
	}

	@Override
	public void createEditPolicies() {
		// super runs first so that the null installs below replace whatever the base class put in
		// those roles.
		super.createEditPolicies();

		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, null);// null means NO bendpoints
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, null);// null means NO feedback figure
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, null);// null means NO graphical node editpolicy
	}

	@Override
	public IFigure createFigure()
	{
		return new LorsatorPolylineConnection();
	}
}
