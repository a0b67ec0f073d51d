/*
 * Edit part for a sequence-diagram message connection. It draws a polyline whose arrowhead, line
 * style and router come from the message model, and it passes context-menu and open actions to a
 * message controller from the controller factory. Decorations are applied both when the figure is
 * created and on every visual refresh, so a change of synchronization type in the model shows up
 * on the next refresh.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IMessageController;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public class SequenceMessageEditPart
  extends WireEditPart
{
  public PolylineConnection createConnectionFigure()
  {
    PolylineConnection localPolylineConnection = new LorsatorPolylineConnection();
    applyDecorations(localPolylineConnection);
    return localPolylineConnection;
  }
  
  @Override
  public void contribute(IMenuManager mgr)
  {
    IMessageController controller = getControllerFactory().getMessageController();
    controller.initEditPart(this);
    controller.buildContextMenu(mgr);
    // Removes the wire layout entry only if the menu the controller built contains it.
    if (mgr.find("item-wire-layout") != null) {
      mgr.remove("item-wire-layout");
    }
  }
  
  @Override
  public void onOpen()
  {
    // initEditPart must come before the controller's other calls, here as in contribute.
    IMessageController controller = getControllerFactory().getMessageController();
    controller.initEditPart(this);
    controller.getCommand();
    controller.refresh();
  }
  
  @Override
  public void createEditPolicies()
  {
    super.createEditPolicies();
    installEditPolicy("ConnectionEditPolicy", new ConnectionDeletePolicy());
    // A null policy under the bendpoint role leaves the message without a policy for that role.
    installEditPolicy("Connection Bendpoint Policy", null);
  }
  
  @Override
  public IFigure createFigure()
  {
    return createConnectionFigure();
  }
  
  @Override
  public void refreshVisuals()
  {
    // Decorations are applied before the superclass refresh so that the arrowhead and router match
    // the current model.
    applyDecorations((PolylineConnection)getFigure());
    super.refreshVisuals();
  }
  
  /**
   * Only SYNCHRONOUS and ASYNCHRONOUS are accepted; any other non-null type throws
   * IllegalStateException before the figure is changed.
   */
  private void applyDecorations(PolylineConnection conn)
  {
    SequenceMessageEditModel model = (SequenceMessageEditModel)getModel();
    if (((Object) model.getSynchronizationType()).equals(SynchronizationType.SYNCHRONOUS))
    {
      conn.setTargetDecoration(ConnectionDecorations.createSynchronousDecoration());
    }
    else
    {
      if (!((Object) model.getSynchronizationType()).equals(SynchronizationType.ASYNCHRONOUS)) {
        throw new IllegalStateException();
      }
      conn.setTargetDecoration(ConnectionDecorations.createAsynchronousDecoration());
    }
    // The line style follows isSynchronous(), which is read separately from the type checked
    // above.
    conn.setLineStyle(model.isSynchronous() ? 3 : 1);
    conn.setConnectionRouter(createRouter());
  }
}
