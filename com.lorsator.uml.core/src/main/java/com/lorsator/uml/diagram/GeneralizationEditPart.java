/*
 * Connection edit part that draws a generalization as a polyline. configureConnection derives the
 * arrowhead, router and dash from the GeneralizationEditModel at creation time and again on every
 * visual refresh, so changes to the target or to substitutability show on the next refresh. The
 * wire controller comes from the controller factory, and WireConnectionEditPolicy takes the
 * connection role.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IWireController;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.figures.GeneralizationManhattanConnectionRouter;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;

public class GeneralizationEditPart extends ConnectionEditPart2 implements EditModelMarker2
{

	@Override
	public PolylineConnection createConnectionFigure()
	{
		LorsatorPolylineConnection connection = new LorsatorPolylineConnection();
		configureConnection(connection);
		return connection;
	}

	/**
	 * Runs on creation and again on every refresh, so it clears the target decoration and the
	 * dash first. A generalization whose target is itself a generalization gets no arrowhead and a
	 * Manhattan router instead of the default router.
	 */
	public void configureConnection(PolylineConnection connection)
	{
		GeneralizationEditModel generalizationModel = (GeneralizationEditModel) getModel();
		connection.setTargetDecoration(null);
		connection.setLineStyle(Graphics.LINE_SOLID);
		if (!(generalizationModel.getTarget() instanceof GeneralizationEditModel))
		{
			connection.setTargetDecoration(ConnectionDecorations.createGeneralizationDecoration());
			// applyRouter is used only for targets that are not generalizations.
			applyRouter(connection);
		}
		else
		{
			GeneralizationManhattanConnectionRouter generalizationRouter = new GeneralizationManhattanConnectionRouter();
			connection.setConnectionRouter(generalizationRouter);
		}
		// The dash depends only on substitutability, so either kind of target can be dashed.
		if (generalizationModel.isSubstitutable())
		{
			connection.setLineStyle(Graphics.LINE_DASH);
		}
	}

	@Override
	public IWireController getWireController()
	{
		return getControllerFactory().getGeneralizationController();
	}

	@Override
	public void createEditPolicies()
	{
		super.createEditPolicies();
		// Installed after super so it takes the connection role over any policy the base class
		// registered there.
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new WireConnectionEditPolicy());
	}

	@Override
	public void refreshVisuals()
	{
		super.refreshVisuals();
		// The cast holds because createConnectionFigure returns a LorsatorPolylineConnection,
		// which this code assigns to PolylineConnection.
		configureConnection((PolylineConnection) getFigure());
	}

}
