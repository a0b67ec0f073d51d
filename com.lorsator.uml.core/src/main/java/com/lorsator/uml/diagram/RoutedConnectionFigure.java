/*
 * Connection edit part whose figure is a LorsatorPolylineConnection that uses the router returned
 * by this part's createRouter.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.PolylineConnection;

public class RoutedConnectionFigure extends WireEditPart4 {

	public RoutedConnectionFigure() {
	}

	/**
	 *  Creates an LorsatorPolylineConnection that uses this part's connection router.
	 */
	@Override
	public PolylineConnection createPolyline() {
		PolylineConnection figure = new LorsatorPolylineConnection();
		figure.setConnectionRouter(createRouter());
		return figure;
	}
}
