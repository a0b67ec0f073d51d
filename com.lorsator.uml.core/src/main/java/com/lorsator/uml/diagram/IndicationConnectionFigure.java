/*
 * Edit part for an indication link whose polyline figure starts hidden. Opening the part hands it
 * to the indication controller from the controller factory, which then builds its command and
 * refreshes.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IIndicationController;

import org.eclipse.draw2d.PolylineConnection;

public class IndicationConnectionFigure extends AbstractConnectionEditPart2 implements SequenceLinkEditPart
{
  @Override
  public PolylineConnection createConnectionFigure()
  {
    PolylineConnection connection = new LorsatorPolylineConnection(); 
    connection.setVisible(false);
    return connection;
}
  
  @Override
  public void onOpen()
  { 
    final IIndicationController controller = getControllerFactory().getIndicationController();
    // The controller must be bound to this part before getCommand and refresh read from it.
    controller.initEditPart(this);
    // getCommand runs before refresh, so the controller shows data for this part rather than a previous
    // one.
    controller.getCommand();
    controller.refresh();
  }
  
  @Override
  public void refreshVisuals()
  {
    super.refreshVisuals();
  }  
}
