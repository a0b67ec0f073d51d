/*
 * Edit part for wire connections that draws a polyline with an arrow at its target end, routed by
 * createRouter, and takes its controller from the factory's transition controller.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IWireController;

import org.eclipse.draw2d.PolylineConnection;

public class WireConnectionEditPart2 extends AbstractConnectionEditPart2 {

    @Override
    public PolylineConnection createConnectionFigure(){
        PolylineConnection f = new LorsatorPolylineConnection();
        f.setTargetDecoration(ConnectionDecorations.createArrowDecoration());
        f.setConnectionRouter(createRouter());
        return f;
    }

    @Override
    public IWireController getWireController() {
        return getControllerFactory().getTransitionController();
    }
}
