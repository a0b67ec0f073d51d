/*
 * Edit part whose connection figure is a LorsatorPolylineConnection with only a router set; both
 * figure-creation entry points build it the same way.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.PolylineConnection;

/**
 * Edit part of an association between use cases and actors, or between components: a plain
 * polyline without decorations, routed by the diagram's router.
 */
public class ConnectionFactory extends AbstractWireEditPart3 {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new LorsatorPolylineConnection();
		configureConnection(connection);
		return connection;
	}

	@Override
	public PolylineConnection createFigure() {
		// Delegates so that both entry points set the router.
		return createConnectionFigure();
	}

	/**
	 * Gives the connection the router of its diagram.
	 */
	public void configureConnection(PolylineConnection connection) {
		connection.setConnectionRouter(createRouter());
	}
}
