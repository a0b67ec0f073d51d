/*
 * Creates a solid-line polyline figure for a wire and applies the router to it; with no wire model
 * no figure is made and null is returned.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;

/**
 * polyline connection editpart
 */
public class PolylineConnectionEditPart extends AbstractWireEditPart2 {

	@Override
	public IFigure createFigure() {
		if (getWireModel() == null)
			return null;
		PolylineConnection conn = new LorsatorPolylineConnection();
		conn.setLineStyle(Graphics.LINE_SOLID);
		applyRouter(conn);
		return conn;
	}

}
