/*
 * Draws the dashed link between a note and another element. createConnectionFigure builds the bare
 * dashed line with the part's router, and onOpen binds the part to the indication controller.
 * refreshVisuals places a decoration on one end, chosen by whether the source model is a notepad.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IIndicationController;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

/**
 * Dashed connection between a note and another element of a collaboration or robustness diagram.
 * The decoration is drawn at the note end.
 */
public class IndicationEditPart extends AbstractWireEditPart implements SequenceLinkEditPart {

  @Override
  public PolylineConnection createConnectionFigure() {
    PolylineConnection connection = new LorsatorPolylineConnection();
    // No decoration here; refreshVisuals places it once the source is known.
    connection.setLineStyle(Graphics.LINE_DASH);
    connection.setConnectionRouter(createRouter());
    return connection;
  }

  /**
   * Hands this edit part to the indication controller and updates it.
   */
  @Override
  public void onOpen() {
    IIndicationController controller = getControllerFactory().getIndicationController();
    // The controller is bound to this part before getCommand and refresh run.
    controller.initEditPart(this);
    controller.getCommand();
    controller.refresh();
  }

  @Override
  public void refreshVisuals() {
    super.refreshVisuals();
    // Without a source the decorations stay as they were.
    if (getSource() != null) {
      PolylineConnection con = (PolylineConnection) getFigure();
      // A decoration is requested on every refresh instead of being kept in a field.
      RotatableDecoration decor = ConnectionDecorations.createIndicationDecoration();
      // The decoration goes on the note end; the other end is cleared.
      if (getSource().getModel() instanceof NotepadEditModel) {
        // Clearing the other end removes a decoration that an earlier refresh left there when the
        // source was different.
        con.setSourceDecoration(null);
        con.setTargetDecoration(decor);
      }
      else {
        con.setSourceDecoration(decor);
        con.setTargetDecoration(null);
      }
    }
  }
}
