/*
 * Builds the figure for a provided-interface link: a solid line with the part's router and no end
 * decorations, made only once a wire model exists.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;

/**
 * Edit part for the link between a classifier and an interface it provides. The line is solid and
 * undecorated: the interface symbol at its end shows the provision.
 */
public class InterfaceProviderEditPart extends AbstractWireEditPart2 {

	@Override
	public IFigure createFigure() {
		// Until the wire model exists no figure is built and callers get null.
		if (getWireModel() == null)
			return null;
		// No source or target decoration is set, so both ends stay plain.
		PolylineConnection conn = new LorsatorPolylineConnection();
		conn.setLineStyle(Graphics.LINE_SOLID);
		applyRouter(conn);
		return conn;
	}
}
