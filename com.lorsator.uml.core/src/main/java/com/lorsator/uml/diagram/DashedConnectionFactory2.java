/*
 * Wire edit part whose only override builds the connection figure as a Lorsator polyline with a
 * dependency decoration at its target.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.PolylineConnection;

public class DashedConnectionFactory2 extends WireEditPart4 implements EditModelMarker {

	/**
	 * Dashed line with an arrowhead at the target end, routed by createRouter.
	 */
	@Override
	public PolylineConnection createPolyline() {

		PolylineConnection c = new LorsatorPolylineConnection();
		RotatableDecoration p = ConnectionDecorations.createDependencyDecoration();
		c.setTargetDecoration(p);
		c.setLineStyle(Graphics.LINE_DASH);
		// The router is taken from createRouter when the polyline is built, so routing changes
		// belong there.
		c.setConnectionRouter(createRouter());
		return c;
	}
}
