/*
 * Builds drag feedback for moving one end of a wire and adds arrowheads to it.
 * createConnectionFeedback pairs the shared feedback figure at the moving end with a rectangle
 * sized to the fixed node's feedback bounds, installs both as the nodes' custom figures and adds
 * the connection to feedbacks. applyDecorations picks generalization or dependency arrowheads by
 * move kind before the superclass adds its indication decoration.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;

public class WireMoveHandler extends ResizeFeedbackEditPolicy {

	@Override
	public void createConnectionFeedback(WireEditPart wire,
			final List feedbacks, final boolean sourceSide) {
		IFigure noop1 = new RectangleFigure();
		IFigure noop2 = new RectangleFigure();
		AnchoredConnection conn = null;
		WireEditModel wireModal = (WireEditModel) wire.getModel();

		// A self-loop adds a null entry and leaves the node figures alone, so readers of feedbacks
		// must accept null.
		if (wireModal.getSource() == wireModal.getTarget()) {
			feedbacks.add(conn);
			return;
		}

		AbstractNodeEditPart sourceNode = (AbstractNodeEditPart) wire.getSource();
		AbstractNodeEditPart targetNode = (AbstractNodeEditPart) wire.getTarget();
		// Both branches pass "move_source" as the move kind; they differ only in which end gets
		// the live feedback figure.
		if (sourceSide) {
			noop1 = feedbackFigure;
			noop2.setBounds(getFeedbackBounds(targetNode, targetNode
					.getFigure()));

			conn = createFeedbackConnection(wire, noop1, noop2,
					"move_source");

		} else {
			noop2 = feedbackFigure;
			noop1.setBounds(getFeedbackBounds(sourceNode, sourceNode
					.getFigure()));
			conn = createFeedbackConnection(wire, noop1, noop2,
					"move_source");
		}

		// Both nodes' custom figures are replaced for the drag.
		sourceNode.setCustomFigure(noop1);
		targetNode.setCustomFigure(noop2);

		feedbacks.add(conn);
	}

	@Override
	public void applyDecorations(AnchoredConnection conn,
			WireEditPart wireEditPart, final String moveEnd) {

		if (wireEditPart.getWireModel() instanceof UseCaseGeneralizationEditModel) {
			// move_source and move_both set the arrowhead at the target and move_target at the
			// source, ignoring case; any other kind adds none.
			if (moveEnd.equalsIgnoreCase("move_source")
					|| moveEnd.equalsIgnoreCase("move_both")) {
				conn.setTargetDecoration(ConnectionDecorations.createGeneralizationDecoration());
			} else if (moveEnd.equalsIgnoreCase("move_target")) {
				conn.setSourceDecoration(ConnectionDecorations.createGeneralizationDecoration());
			}
		}

		// This check runs independently of the generalization check above, so one wire can meet
		// both.
		if ((wireEditPart instanceof DashedConnectionFigure || wireEditPart instanceof DependencyWireEditPart)) {
			if (moveEnd.equalsIgnoreCase("move_source")
					|| moveEnd.equalsIgnoreCase("move_both")) {
				conn.setTargetDecoration(ConnectionDecorations.createDependencyDecoration());
			} else if (moveEnd.equalsIgnoreCase("move_target")) {
				conn.setSourceDecoration(ConnectionDecorations.createDependencyDecoration());
			}
		}

		super.applyIndicationDecoration(conn, wireEditPart, moveEnd);
	}
}
