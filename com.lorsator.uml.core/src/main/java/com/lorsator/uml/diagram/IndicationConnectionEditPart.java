/*
 * Connection edit part for indication links. It draws a dashed polyline with an arrow decoration
 * on the end away from a notepad, and on open it hands itself to the indication controller.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IIndicationController;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

public class IndicationConnectionEditPart extends AbstractWireEditPart3 implements SequenceLinkEditPart {

    @Override
    public PolylineConnection createConnectionFigure() {
        PolylineConnection connection = new LorsatorPolylineConnection();
        // The line is dashed, and the router is whatever createRouter in the base class supplies.
        connection.setLineStyle(Graphics.LINE_DASH);
        connection.setConnectionRouter(createRouter());
        return connection;
    }

    /**
     * The link must be set before getCommand, and getCommand must run before refresh.
     */
    @Override
    public void onOpen() {
        IIndicationController ip = getControllerFactory().getIndicationController();
        ip.initEditPart(this);
        ip.getCommand();
        ip.refresh();
    }

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// Without a source there is no end to compare, so the decorations stay as they are until a
		// source is attached.
		if (getSource() != null) {
			PolylineConnection connection = (PolylineConnection)getFigure();
			// A fresh decoration is built on every refresh and exactly one end holds it. The other
			// end is cleared, so an arrow from an earlier refresh cannot remain; for example, a
			// notepad source puts the arrow on the target.
			RotatableDecoration target = ConnectionDecorations.createIndicationDecoration();
			// The decoration points away from the notepad end
			if (getSource().getModel() instanceof NotepadEditModel) {
				connection.setSourceDecoration(null);
				connection.setTargetDecoration(target);
			} else {
				connection.setSourceDecoration(target);
				connection.setTargetDecoration(null);
			}
		}
	}


}
