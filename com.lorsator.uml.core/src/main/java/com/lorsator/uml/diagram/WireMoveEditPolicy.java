package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;

public class WireMoveEditPolicy extends ResizeFeedbackEditPolicy {
	
	/**
	 * Creates feedback for the source and target endpoints of a WireEditPart.
	 * 
	 * @param wire
	 *            feedback will be created for this WireEditPart
	 * @param feedbacks
	 *            receives the created feedback connection
	 * @param feedbackSource
	 *            if true, show source endpoint feedback; otherwise, show
	 *            target endpoint feedback
	 */
	@Override
	public void createConnectionFeedback(WireEditPart wire, List feedbacks, boolean feedbackSource) {

		// Placeholder end figures. Each branch either gives them bounds or replaces them with the
		// drag outline.
		IFigure figureA = new RectangleFigure();
		IFigure figureB = new RectangleFigure();
		AnchoredConnection connectionFeedback = null;

		AbstractNodeEditPart sourcepart = null;
		AbstractNodeEditPart targetpart = null;

		// get models involved from wire model

		WireEditModel link_wire = (WireEditModel)wire.getModel();
		GraphicalEditModel source_state = link_wire.getSource(); 
		GraphicalEditModel target_state = link_wire.getTarget(); 

		// A wire from a model to itself adds a null entry to feedbacks, so callers must accept
		// null elements.
		if (source_state == target_state) {
			// wire connects a model to itself
			feedbacks.add(connectionFeedback);
			return;
		}

		// host is a choice point
		
		if (getHost() instanceof ChoicePointEditPart) {

			// Parts are the wire's source and target, cast; a part that is not an
			// AbstractNodeEditPart throws ClassCastException.
			sourcepart = (AbstractNodeEditPart) wire.getSource();
			targetpart = (AbstractNodeEditPart) wire.getTarget();

			// The moved end follows the drag outline, and the other end stays at its part's
			// feedback bounds.
			if (feedbackSource) {
				// moved source
				
				figureA = this.feedbackFigure;
				figureB.setBounds(getFeedbackBounds(targetpart, targetpart.getFigure()));
				
				connectionFeedback = createFeedbackConnection(wire, figureA, figureB, "move_source");
			} else {
				// moved target
				
				figureB = this.feedbackFigure;
				figureA.setBounds(getFeedbackBounds(sourcepart, sourcepart.getFigure()));

				connectionFeedback = createFeedbackConnection(wire, figureA, figureB, "move_source");
			}
			
			// In this branch both parts get custom figures; in the other branch only the fixed end
			// does.
			sourcepart.setCustomFigure(figureA);
			targetpart.setCustomFigure(figureB);
			
		} else {

			IFigure outline = this.feedbackFigure;

			// When either end is not a node, no feedback is added, not even a null entry.
			if (wire.getTarget() instanceof AbstractNodeEditPart && wire.getSource() instanceof AbstractNodeEditPart) {

				sourcepart = (AbstractNodeEditPart) wire.getSource();
				targetpart = (AbstractNodeEditPart) wire.getTarget();

				if (feedbackSource) {
					// moved source
					figureB.setBounds(getFeedbackBounds(targetpart, targetpart.getFigure()));
					
					targetpart.setCustomFigure(figureB);
					
					connectionFeedback = createFeedbackConnection(wire, outline, figureB, "move_source");
				} else {
					// moved target
					figureB.setBounds(getFeedbackBounds(sourcepart, sourcepart.getFigure()));

					sourcepart.setCustomFigure(figureB);
					
					connectionFeedback = createFeedbackConnection(wire, outline, figureB, "move_target");
				}
			} else 
				return;
		}

		feedbacks.add(connectionFeedback);
	}

	@Override
	public void applyDecorations(AnchoredConnection connection, WireEditPart wire, String operation) {
		// Sequence wires get an arrow on the end opposite the one being moved; other operation
		// names add no arrow here.
		if (wire instanceof StateTransitionEditPart) {
			if (operation.equalsIgnoreCase("move_source") || operation.equalsIgnoreCase("move_both")) {
				connection.setTargetDecoration(ConnectionDecorations.createArrowDecoration());
			} else {
				if (operation.equalsIgnoreCase("move_target")) {
					connection.setSourceDecoration(ConnectionDecorations.createArrowDecoration());
				}				
			}
		}
		// The base indication decoration is applied to every wire, sequence or not.
		super.applyIndicationDecoration(connection, wire, operation);
	}
}
