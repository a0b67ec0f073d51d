package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IIndicationController;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

/**
 * Dashed connection between a note and another element. The decoration is drawn at the note end.
 *
 */
public class NoteConnectionEditPart2 extends WireEditPart2 implements SequenceLinkEditPart {

  @Override
  /**
   * Creates and returns a Figure of type PolylineConnection
   */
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
    // The controller is given this edit part before it is activated and updated.
    IIndicationController controller = getControllerFactory().getIndicationController();
    controller.initEditPart(this);
    controller.getCommand();
    controller.refresh();
  }


//////////////////////////////////////////////////////////////////////////////
// Visual updating

  /**
   * Visual update of this edit part.
   */
  @Override
  public void refreshVisuals() {
    super.refreshVisuals();

    // Without a source the decorations stay as they were.
    if (getSource() != null) {
      PolylineConnection con = (PolylineConnection) getFigure();
      RotatableDecoration decor;
      // A new decoration object is created on every refresh.
      decor = ConnectionDecorations.createIndicationDecoration();
      // If the source is a notepad the decoration goes on the target end, otherwise on the source
      // end. The other end is cleared, so only one decoration shows.
      if (getSource().getModel() instanceof NotepadEditModel) {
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
