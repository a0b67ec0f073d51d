/*
 * Draws wire connections as a LorsatorPolylineConnection whose router comes from createRouter(),
 * and adds a wire connection edit policy on top of the inherited ones.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.PolylineConnection;

public class PolylineConnectionEditPart2 extends WireEditPart2 {

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ConnectionEditPolicy", new WireConnectionEditPolicy());  //$NON-NLS-1$
	}
	
	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection conn = new LorsatorPolylineConnection();
		conn.setConnectionRouter(createRouter());
		return conn;
	}
}
