/*
 * Creates the figure for object associations as a LorsatorPolylineConnection, routed by the router
 * that the inherited createRouter supplies.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.PolylineConnection;

/**
 * Edit part for an association between two object instances, drawn as a plain line.
 */
public class ObjectAssociationEditPart extends WireEditPart2 {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection conn = new LorsatorPolylineConnection();
		// The router comes from createRouter on each figure creation.
		conn.setConnectionRouter(createRouter());
		return conn;
	}
}
