/*
 * Connection edit part whose figure is a dashed polyline with an arrow decoration at its target
 * end and the router from createRouter.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;

public class ConnectionEditPart3 extends AbstractConnectionEditPart2 {

  @Override
  /**
   * Creates and returns a Figure of type PolylineConnection
   */
  public PolylineConnection createConnectionFigure() {
    PolylineConnection connection = new LorsatorPolylineConnection();
    connection.setLineStyle(Graphics.LINE_DASH);
    connection.setTargetDecoration(ConnectionDecorations.createArrowDecoration());
    connection.setConnectionRouter(createRouter());
    return connection;
  }

  @Override
  public void createEditPolicies() {
    // Called first so the bendpoint policy installed next replaces any policy the superclass put
    // in the same role.
    super.createEditPolicies();
    installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, new BendpointEditPolicy2());
  }
}
