/*
 * Edit part for a dashed connection that carries an indication decoration on one end. The figure
 * is created with the inherited router, refreshVisuals places the decoration on every refresh, and
 * the wire controller is the controller factory's indication controller.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IWireController;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

public class WireConnectionEditPart extends ConnectionEditPart2 implements SequenceLinkEditPart {

  @Override
  public PolylineConnection createConnectionFigure() {
    PolylineConnection con = new LorsatorPolylineConnection();
    con.setLineStyle(Graphics.LINE_DASH);
    con.setConnectionRouter(createRouter());
    return con;
  }

  @Override
  public IWireController getWireController() {
    return getControllerFactory().getIndicationController();
  }

  @Override
  public void refreshVisuals() {
    super.refreshVisuals();
    // Without a source there is nothing to decide the end from, so the decorations are left as
    // they were.
    if (getSource() != null) {
      PolylineConnection figure = (PolylineConnection) getFigure();
      RotatableDecoration service = ConnectionDecorations.createIndicationDecoration();
      // When the source model is a notepad, the decoration goes on the target end; otherwise it
      // goes on the source end. The other end is cleared each time.
      if (getSource().getModel() instanceof NotepadEditModel) {
        figure.setSourceDecoration(null);
        figure.setTargetDecoration(service);
      } else {
        figure.setSourceDecoration(service);
        figure.setTargetDecoration(null);
      }
    }
  }

}
