package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.PolylineConnection;

/**
 * Connection editpart whose figure carries a target decoration.
 *
 */
public class DecoratedConnectionEditPart extends AbstractWireEditPart3 implements EditModelMarker2{


    /**
     * Creates and return new Connection figure.
     *
     * @return newly created connection figure
     */
    @Override
    public PolylineConnection createConnectionFigure() {
        // A new figure, with its own target decoration, is built on each call. Its router comes
        // from getRouter() at build time.
        PolylineConnection connectionFigure = new LorsatorPolylineConnection();
        connectionFigure.setTargetDecoration( ConnectionDecorations.createIndicationDecoration());
        connectionFigure.setConnectionRouter( createRouter());
        return connectionFigure;
    }


}
