/*
 * Edit part for a link drawn as a dashed LorsatorPolylineConnection; opening it runs the
 * indication controller, and each visual refresh puts one open arrow decoration at the source or
 * the target end depending on the source model's type.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IIndicationController;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

public class ConnectionFigureEditPart extends WireEditPart4 implements SequenceLinkEditPart {

	@Override
	public PolylineConnection createPolyline() {
		PolylineConnection connection = new LorsatorPolylineConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(createRouter());
		return connection;
	}

	@Override
	public void onOpen() {
		IIndicationController indicationController = getControllerFactory().getIndicationController();
		indicationController.initEditPart(this);
		// The controller is bound to this edit part first, then getCommand is called with its
		// result unused, then refresh.
		indicationController.getCommand();
		indicationController.refresh();
	}

	// links starting at notes, comments or constraints carry the arrow head at the target end
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// Without a source edit part the decorations are left as they were.
		if (getSource() != null) {
			PolylineConnection connection = (PolylineConnection) getFigure();
			RotatableDecoration openArrowHead = ConnectionDecorations.createIndicationDecoration();
			if (getSource().getModel() instanceof NotepadEditModel
					|| getSource().getModel() instanceof CommentEditModel
					|| getSource().getModel() instanceof ConstraintEditModel) {
				// Both ends are set on every refresh, so a change of source type does not leave an
				// arrow on the old end.
				connection.setSourceDecoration(null);
				connection.setTargetDecoration(openArrowHead);
			} else {
				connection.setSourceDecoration(openArrowHead);
				connection.setTargetDecoration(null);
			}
		}
	}

}
