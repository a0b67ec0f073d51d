/*
 * Builds the drag feedback shown while one end of a connection is being moved, and adds arrow
 * heads to it for state transitions. createConnectionFeedback pairs the inherited feedbackFigure
 * with a new rectangle sized to a node's feedback bounds. It installs the figures on the nodes as
 * custom figures and appends the resulting feedback connection to the caller's list.
 * applyDecorations then adds arrows based on the indication string before handing over to the
 * superclass.
 */
package com.lorsator.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Rectangle;

public class ConnectionMoveEditPolicy extends ChangeBoundsFeedbackPolicy {

  @Override
  public void createConnectionFeedback(WireEditPart connectionPart, List feedbacks, boolean isSource) {
    Object indication = null;
    IFigure sourceFeedback = new RectangleFigure();
    IFigure targetFeedback = new RectangleFigure();
    AnchoredConnection feedback = null;
    // For choice points, the nodes are the connection's source and target, and both nodes receive a
    // custom figure.
    if (getHost() instanceof ChoicePointEditPart) {
      AbstractNodeEditPart sourceNode = (AbstractNodeEditPart) connectionPart.getSource();
      AbstractNodeEditPart targetNode = (AbstractNodeEditPart) connectionPart.getTarget();
      if (isSource) {
        // When the source end moves, it uses the shared feedback figure, while the fixed target
        // gets a rectangle with that node's feedback bounds.
        sourceFeedback = feedbackFigure;
        Rectangle bounds = getFeedbackBounds(targetNode, targetNode.getFigure());
        targetFeedback.setBounds(bounds);
        feedback = createFeedbackConnection(connectionPart, sourceFeedback, targetFeedback, "move_source");
      } else {
        targetFeedback = feedbackFigure;
        Rectangle bounds = getFeedbackBounds(sourceNode, sourceNode.getFigure());
        sourceFeedback.setBounds(bounds);
        feedback = createFeedbackConnection(connectionPart, sourceFeedback, targetFeedback, "move_source");
      }
      // Both assignments run after either branch, so on a choice point the source and target nodes
      // each end up holding one of the two feedback figures.
      sourceNode.setCustomFigure(sourceFeedback);
      targetNode.setCustomFigure(targetFeedback);
    } else {
      // Outside choice points, feedbackFigure is the connection's source figure and the new
      // rectangle its target figure in both branches; only the node that receives the rectangle,
      // its bounds and the indication string depend on isSource.
      sourceFeedback = feedbackFigure;
      AbstractNodeEditPart sourceNode = (AbstractNodeEditPart) connectionPart.getSource();
      AbstractNodeEditPart targetNode = (AbstractNodeEditPart) connectionPart.getTarget();
      if (isSource) {
        Rectangle bounds = getFeedbackBounds(targetNode, targetNode.getFigure());
        targetFeedback.setBounds(bounds);
        targetNode.setCustomFigure(targetFeedback);
        indication = "move_source";
        feedback = createFeedbackConnection(connectionPart, sourceFeedback, targetFeedback, (String) indication);
      } else {
        Rectangle bounds = getFeedbackBounds(sourceNode, sourceNode.getFigure());
        // Here the rectangle takes the source node's bounds and is installed on the source node,
        // and the indication becomes move_target.
        targetFeedback.setBounds(bounds);
        sourceNode.setCustomFigure(targetFeedback);
        indication = "move_target";
        feedback = createFeedbackConnection(connectionPart, sourceFeedback, targetFeedback, (String) indication);
      }
    }
    // The list belongs to the caller and is added to, not replaced; each call appends exactly one
    // feedback connection.
    feedbacks.add(feedback);
  }

  @Override
  public void applyDecorations(AnchoredConnection connection, WireEditPart wireEditPart, String decoration) {
    // Arrows are only added for state transitions, and for those decoration must not be null since
    // equalsIgnoreCase is called on it; matching ignores case, so MOVE_SOURCE also matches.
    if (wireEditPart instanceof StateTransitionEditPart) {
      // Sets the decoration on the end of the feedback that is being moved.
      if (decoration.equalsIgnoreCase("move_source") || decoration.equalsIgnoreCase("move_both")) {
        connection.setTargetDecoration(ConnectionDecorations.createArrowDecoration());
      } else if (decoration.equalsIgnoreCase("move_target")) {
        connection.setSourceDecoration(ConnectionDecorations.createArrowDecoration());
      }
    }
    // The superclass is called for every wire type and every indication, after any arrow has been
    // set.
    super.applyIndicationDecoration(connection, wireEditPart, decoration);
  }

}
