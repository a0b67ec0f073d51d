/*
 * Builds the figure for a connection: a LorsatorPolylineConnection, routed by createRouter(), with
 * an extension decoration at its target end. It also installs a wire connection policy after the
 * inherited edit policies.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.PolylineConnection;

public class UmlConnectionEditPart extends ConnectionEditPart2 {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new LorsatorPolylineConnection();
		connection.setConnectionRouter(createRouter());
		connection.setTargetDecoration(ConnectionDecorations.createExtensionDecoration());

		return connection;
	}
	
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// This runs after super, so under GEF's role-keyed installEditPolicy it replaces any
		// policy that super registered under the same role.
		installEditPolicy("ConnectionEditPolicy", new WireConnectionEditPolicy());
	}
}
