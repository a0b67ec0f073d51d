/*
 * Draws dashed connections for note-style links and manages their context menu, open action and
 * indication display through an indication controller. The controller is fetched from the factory
 * for each action and bound to this part before use. The indication decoration is always placed at
 * the end away from a note, comment or constraint source.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IIndicationController;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

public class NoteConnectionEditPart extends WireEditPart implements
    DiagramOptionsMarker {

  /**
   * Builds the connection figure for a create-connection request, before a connection edit part
   * exists. wire must be a WireEditPart or an AbstractNodeEditPart; any other type fails the cast
   * on the else branch.
   */
  public static PolylineConnection createConnectionForRequest(CreateConnectionRequest r,
      AbstractGraphicalEditPart wire) {
    Connection connection = new LorsatorPolylineConnection();

    LorsatorPolylineConnection opc = (LorsatorPolylineConnection) connection;
    opc.setLineStyle(Graphics.LINE_DASH);
    ConnectionRouter router = null;
    if (wire instanceof WireEditPart) {
      // The router comes from the wire's router factory or, for a node, from its edit model
      // wrapper, so the feedback line is routed the same way as that part's connections.
      router = ((WireEditPart) wire).getRouterFactory().getDefaultRouter();
    } else {
      AbstractNodeEditPart nodePart = (AbstractNodeEditPart) wire;
      router = nodePart.getEditModelWrapper().getDefaultRouter();
    }
    connection.setConnectionRouter(router);
    return opc;
  }

  public PolylineConnection createConnectionFigure() {
    // This is the same dashed figure as the static factory, but here the router is chosen through
    // this part's own applyRouter.
    Connection connection = new LorsatorPolylineConnection();

    LorsatorPolylineConnection opc = (LorsatorPolylineConnection) connection;
    opc.setLineStyle(Graphics.LINE_DASH);
    
    applyRouter(opc);
    return opc;
  }


  public void showIndication(Object model) {
    IIndicationController controller = getControllerFactory()
        .getIndicationController();
    // The controller is bound to this part before the model is set and the view refreshed, so it
    // acts on this connection.
    controller.initEditPart(this);
    controller.setModel(model);
    controller.refresh();
  }

  @Override
  public void contribute(IMenuManager manager) {
    IIndicationController controller = getControllerFactory()
        .getIndicationController();
    controller.initEditPart(this);
    controller.buildContextMenu(manager);
  }

  @Override
  public void onOpen() {
    IIndicationController controller = getControllerFactory()
        .getIndicationController();
    controller.initEditPart(this);
    // The command returned here is not used; the method then refreshes the controller.
    controller.getCommand();
    controller.refresh();
  }

  @Override
  public void createEditPolicies() {
    // The superclass installs its policies first, so removing the selection feedback role
    // afterwards clears whatever it put there.
    super.createEditPolicies();
    // removes the selection feedback policy
    installEditPolicy("Selection Feedback", null);
  }
  
@Override
public IFigure createFigure() {
  // A connection without a wire model gets no figure.
  if(getWireModel() == null)
    return null;
  return createConnectionFigure(); 
}


@Override
public void refreshVisuals() {
  // The superclass refresh runs first; the decoration set below is applied after it.
  super.refreshVisuals();

    
  if(getSource() != null){
    PolylineConnection connection = (PolylineConnection)getFigure();
    // A new indication decoration is created on each refresh. Clearing the other end stops both
    // ends from being decorated after the source changes.
    RotatableDecoration sourceDecoration = ConnectionDecorations.createIndicationDecoration();
    // If the source is a note, comment or constraint, the decoration goes on the target. For
    // example, a CommentEditModel source puts the decoration at the target end, and any other
    // source puts it at the source end.
    if(getSource().getModel() instanceof NotepadEditModel || getSource().getModel() instanceof CommentEditModel
      || getSource().getModel() instanceof ConstraintEditModel){
      connection.setSourceDecoration(null);
      connection.setTargetDecoration(sourceDecoration);
    }
    else{
      connection.setSourceDecoration(sourceDecoration);
      connection.setTargetDecoration(null);
    }    
  }
}

}
