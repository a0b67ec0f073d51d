/*
 * Makes dashed polyline connections, either through a static method that ignores its arguments or
 * through the overridden factory method.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;

public class DashedConnectionFactory extends ConnectionFactory
{
  /**
   * Builds only a dashed line; neither the request nor the source part is read, and
   * configureConnection is not called.
   */
  public static PolylineConnection createConnectionFigure(CreateConnectionRequest request,
                                                          AbstractGraphicalEditPart sourcePart)
  {
    PolylineConnection connection = new LorsatorPolylineConnection();
    connection.setLineStyle(Graphics.LINE_DASH);
    return connection;
  }

  @Override
  public PolylineConnection createFigure()
  {
    PolylineConnection connection = new LorsatorPolylineConnection();
    connection.setLineStyle(Graphics.LINE_DASH);
    // The dash style is set first, then the base factory's configuration is applied to the same
    // connection.
    configureConnection(connection);
    return connection;
  }
}
