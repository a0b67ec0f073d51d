/*
 * Builds the figure for one connection: a dashed line ending in the dependency arrowhead, routed
 * by whatever router the edit part supplies.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

public class DashedConnectionFigure extends AbstractWireEditPart3 {

    /**
     * Builds a dashed polyline with a target decoration; routing comes from createRouter().
     */
    @Override
    public PolylineConnection createConnectionFigure() {
        // A fresh connection is built on each call, so two edit parts never share one figure.
        PolylineConnection conn = new LorsatorPolylineConnection();
        conn.setTargetDecoration(ConnectionDecorations.createDependencyDecoration());
        conn.setLineStyle(Graphics.LINE_DASH);
        conn.setConnectionRouter(createRouter());
        return conn;
    }
}
