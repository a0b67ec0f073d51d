package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.standard.LorsatorNonResizableEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.figures.GeneralizationManhattanConnectionRouter;
import com.pelteno.diagrams.AnchorType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * This child EditPolicy exists to manage feedback for a request to change one
 * or more bounds.
 */
public class ChangeBoundsFeedbackPolicy extends LorsatorNonResizableEditPolicy {

	/**
	 * Contains feedback about the source side of the moving EditPart's
	 * source/target connections.
	 */
	public List sourceFeedbacks = new ArrayList();
	/**
	 * Contains feedback about the target side of the moving EditPart's
	 * source/target connections.
	 */
	public List targetFeedbacks = new ArrayList();
	/**
	 * Contains feedback about the moving EditPart's connections.
	 */
	public List extraFeedbacks = new ArrayList();
	/** Keeps copy of the moving connections. */
	public List<WireEditPart> movingConnections = new ArrayList<WireEditPart>();

	/**
	 * The EditParts to be moved or resized, which is not necessarily all the
	 * selected EditParts
	 */
	public List<GraphicalEditPart> dragEditParts = new ArrayList<GraphicalEditPart>();
	/**
	 * The moving feedback figure for the EditPart being moved/resized. This
	 * feedback figure has the same bounds as those the part will take on after
	 * moving/resizing.
	 */
	public IFigure feedbackFigure = null;

	@Override
	public void showChangeBoundsFeedback(ChangeBoundsRequest request) {
		// Stored on every call, so the filtering below sees the parts of the current request.
		dragEditParts = request.getEditParts();
		// When connection feedback is off on the diagram board, only the default feedback is shown and no connection
		// feedback is built.
		if (!((DiagramEditModel) ((GraphicalEditModel) getHost().getModel())
				.getContainer()).getBoard().isConnectionFeedbackEnabled())
			super.showChangeBoundsFeedback(request);
		else {
			GraphicalEditPart part = (GraphicalEditPart) getHost();
			List srcFeedbacks = part.getSourceConnections();
			List tgtFeedbacks = part.getTargetConnections();
			List allSrcFeedbacks = new ArrayList();
			List allTgtFeedbacks = new ArrayList();
			WireEditModel wireModel;
			// With several parts dragged, connections whose other end is also dragged get no
			// source or target feedback. Source connections with a dragged target go to
			// movingConnections instead. With one part, every connection gets feedback.
			if (dragEditParts.size() != 1) {
				for (int i = 0; i < srcFeedbacks.size(); i++) {
					WireEditPart conn = (WireEditPart) srcFeedbacks.get(i);
					wireModel = (WireEditModel) conn.getModel();
					getTargetEditPart(conn).getParent();

					if (!dragEditParts.contains(getTargetEditPart(conn))) {
						allSrcFeedbacks.add(srcFeedbacks.get(i));
					} else {
						// This list is only cleared by eraseChangeBoundsFeedback.
						movingConnections.add(conn);
					}
				}

				for (int i = 0; i < tgtFeedbacks.size(); i++) {
					WireEditPart conn = (WireEditPart) tgtFeedbacks.get(i);
					if (!dragEditParts.contains(conn.getSource())) {

						allTgtFeedbacks.add(conn);
					}
				}
			} else {
				allSrcFeedbacks = srcFeedbacks;
				allTgtFeedbacks = tgtFeedbacks;
			}
			// Created once per drag and reused until eraseChangeBoundsFeedback sets it back to
			// null.
			feedbackFigure = getDragSourceFeedbackFigure();

			// Repeated calls during one drag add feedback only for connections beyond those
			// already covered.
			createFeedbacks(allSrcFeedbacks, sourceFeedbacks, true);
			createFeedbacks(allTgtFeedbacks, targetFeedbacks, false);

			// Bounds are moved and resized in absolute coordinates, then made relative to the
			// feedback figure. For example, absolute (100,50) 80x40 with move delta (10,-5) gives
			// (110,45) 80x40.
			PrecisionRectangle rect = new PrecisionRectangle(
					getInitialFeedbackBounds().getCopy());
			getHostFigure().translateToAbsolute(rect);
			rect.translate(request.getMoveDelta());
			rect.resize(request.getSizeDelta());
			feedbackFigure.translateToRelative(rect);
			feedbackFigure.setBounds(rect);
			// Recomputes the anchors so the feedback connection ends follow the new feedback
			// bounds.
			eraseFeedbackList(sourceFeedbacks);
			eraseFeedbackList(targetFeedbacks);
		}
	}

	/**
	 * Updates the anchors of any added feedback in the list.
	 * 
	 * @param list
	 *            feedback connections to update
	 */
	public void eraseFeedbackList(List list) {
		for (Object element : list) {
			AnchoredConnection feedback = (AnchoredConnection) element;
			if (feedback != null) {
				feedback.recalculateAnchors();
			}
		}

	}

	/**
	 * Returns the feeback figure used to show the resize/move of a shape.
	 * 
	 * @return a moving IFigure
	 */
	public IFigure getDragSourceFeedbackFigure() {
		// The figure is also set as the host's custom figure, so the host must be an
		// AbstractNodeEditPart.
		if (feedbackFigure == null) {
			feedbackFigure = createDragSourceFeedbackFigure();
			((AbstractNodeEditPart) getHost())
					.setCustomFigure(feedbackFigure);
		}
		return feedbackFigure;
	}

	/**
	 * Creates a certain type of feedback for EditParts that are connected to
	 * the EditPart that is being moved. Connections that already have feedback
	 * from a previous call are skipped.
	 * 
	 * @param connections
	 *            Connections for which feedback will be added
	 * @param feedback
	 *            Collection container used to hold feedback connections
	 * @param isSourceFeedback
	 *            <code>true</code> if the feedback is for the source side of
	 *            the moving EditPart's connections.
	 */
	public void createFeedbacks(List<WireEditPart> connections, List feedback,
			boolean isSourceFeedback) {
		for (int i = 0; i < connections.size(); i++) {
			WireEditPart conn = connections.get(i);
			// Only create feedback for connections that have none yet
			if (feedback.size() == i) {
				createConnectionFeedback(conn, feedback, isSourceFeedback);
			}
		}
	}

	/**
	 * Create new connections for all the portions that are to move also.
	 * 
	 * @param list
	 *            moving connections
	 */
	public void createExtraFeedbacks(List list) {
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				WireEditPart conn = (WireEditPart) list.get(i);

				// Only create feedback for connections that have none yet
				if (extraFeedbacks.size() == i) {
					addConnectionFeedback(conn, extraFeedbacks);
				}
			}
		}
	}

	/**
	 * Adds a feedback from the source to the target of a connection that is
	 * moving.
	 * 
	 * @param conn
	 *            Connection to be moved
	 * @param list
	 *            Collection container used to hold the new feedback connections
	 */
	public void addConnectionFeedback(WireEditPart conn, List list) {
		// The source end follows the moving feedback figure and the target end follows the target
		// node's custom figure, so both ends move.
		AnchoredConnection feedback = createFeedbackConnection(
				conn,
				feedbackFigure,
				((AbstractNodeEditPart) getTargetEditPart(conn))
						.getCustomFigure(),
				"move_both");

		list.add(feedback);
	}

	/**
	 * Connections can be recycled in one of two different patterns. Either the
	 * source side of a connection is being updated or the target side of a
	 * connection is being updated.
	 * 
	 * @param connection
	 *            Connection that is being used to update the feedback
	 * @param list
	 *            Collection container used to hold new feedback connections
	 * @param isSourceFeedback
	 *            <code>true</code> if the feedback used is meant for the source
	 *            side of a connection
	 */
	public void createConnectionFeedback(WireEditPart connection, List list,
			boolean isSourceFeedback) {
		IFigure sourceFeedback = new RectangleFigure();
		IFigure targetFeedback = new RectangleFigure();
		AnchoredConnection realFeedback = null;
		WireEditModel model = (WireEditModel) connection.getModel();
		// For redefinable generalizations, both nodes' custom figures are replaced. The moving
		// side gets the feedback figure and the other side gets a rectangle at its on-screen
		// bounds. Both sides use "move_source".
		if (model instanceof GeneralizationEditModel
				&& ((GeneralizationEditModel) model).isRedefinable()) {
			AbstractNodeEditPart source = (AbstractNodeEditPart) getSourceEditPart(connection);
			AbstractNodeEditPart target = (AbstractNodeEditPart) getTargetEditPart(connection);
			if (isSourceFeedback) {
				sourceFeedback = feedbackFigure;
				targetFeedback.setBounds(getFeedbackBounds(target,
						target.getFigure()));
				realFeedback = createFeedbackConnection(connection,
						sourceFeedback, targetFeedback,
						"move_source");
			} else {
				targetFeedback = feedbackFigure;
				sourceFeedback.setBounds(getFeedbackBounds(source,
						source.getFigure()));
				realFeedback = createFeedbackConnection(connection,
						sourceFeedback, targetFeedback,
						"move_source");
			}
			source.setCustomFigure(sourceFeedback);
			target.setCustomFigure(targetFeedback);

		} else {
			// In this branch the moving feedback figure is always the feedback's source end. The
			// mode tells which real end moves.
			sourceFeedback = feedbackFigure;
			GraphicalEditPart source = (GraphicalEditPart) connection
					.getSource();
			GraphicalEditPart target = (GraphicalEditPart) connection
					.getTarget();
			// Source side is being updated
			if (isSourceFeedback) {
				sourceFeedback.setBounds(getFeedbackBounds(source,
						source.getFigure()));
				// Feedback is built only when the fixed end is an AbstractNodeEditPart; otherwise
				// nothing is added to the list.
				if (target instanceof AbstractNodeEditPart) {
					targetFeedback.setBounds(getFeedbackBounds(target,
							target.getFigure()));
					((AbstractNodeEditPart) target)
							.setCustomFigure(targetFeedback);
					realFeedback = createFeedbackConnection(connection,
							sourceFeedback, targetFeedback,
							"move_source");
				} else
					targetFeedback = null;
			} else {
				sourceFeedback.setBounds(getFeedbackBounds(target,
						target.getFigure()));
				if (source instanceof AbstractNodeEditPart) {
					targetFeedback.setBounds(getFeedbackBounds(source,
							source.getFigure()));
					((AbstractNodeEditPart) source)
							.setCustomFigure(targetFeedback);
					realFeedback = createFeedbackConnection(connection,
							sourceFeedback, targetFeedback,
							"move_target");
				} else
					targetFeedback = null;
			}
		}
		// targetFeedback is null only where no feedback connection was created.
		if (targetFeedback != null)
			list.add(realFeedback);
	}

	/**
	 * Finds the bounds of the feedback figure based on a
	 * GraphicalEditPart/IFigure pair.
	 * 
	 * @param ep
	 *            EditPart to use to find the bounds of the feedback for
	 * @param fig
	 *            Figure reference to use for the feedback figure
	 * @return The calculated bounds for the feedback
	 */
	public Rectangle getFeedbackBounds(GraphicalEditPart ep, IFigure fig) {
		// The bounds are scaled by zoom and shifted by scrolling. For example, x=200 at zoom 1.5
		// with view x=100 gives 200*1.5-100=200, and a width of 80 becomes 120. The casts
		// truncate.
		GraphicalEditModel model = (GraphicalEditModel) ep.getModel();
		Rectangle nodeFigureBounds = fig.getBounds().getCopy();
		EditModelTranslator.translateRecursively(model.getParent(),
				nodeFigureBounds);
		// Modify the bounds to account for zoom and scrolling
		EditPart root = ep.getParent();
		// Walks up to the topmost edit part, which is then cast to ScalableFreeformRootEditPart.
		while (root != null && root.getParent() != null)
			root = root.getParent();
		ZoomManager zm = ((ScalableFreeformRootEditPart) root).getZoomManager();
		double scale = zm.getZoom();
		Point viewOrigin = zm.getViewport().getViewLocation();
		nodeFigureBounds.x = (int) ((nodeFigureBounds.x * scale) - viewOrigin.x);
		nodeFigureBounds.y = (int) (((nodeFigureBounds.y) * scale) - viewOrigin.y);
		nodeFigureBounds.height = (int) (nodeFigureBounds.height * scale);
		nodeFigureBounds.width = (int) (nodeFigureBounds.width * scale);
		return nodeFigureBounds;
	}

	/**
	 * Determines the proper target EditPart based on a connection. This method
	 * returns the EditPart "behind" a ConnectionEditPart.
	 * 
	 * @param ep
	 *            Connection that maps to the target of a target feedback
	 *            connection
	 * @return EditPart to map to the feedback figure
	 */
	public GraphicalEditPart getTargetEditPart(GraphicalEditPart ep) {
		// Recurses, so a connection attached to another connection resolves to the node at its far
		// end.
		if (ep instanceof WireEditPart) {
			return getTargetEditPart((GraphicalEditPart) ((WireEditPart) ep)
					.getTarget());
		} else
			return ep;
	}

	/**
	 * Determines the proper source EditPart based on a connection. This method
	 * returns the EditPart "behind" a ConnectionEditPart.
	 * 
	 * @param ep
	 *            Connection that maps to the target of a source feedback
	 *            connection
	 * @return EditPart to map to the feedback figure
	 */
	public GraphicalEditPart getSourceEditPart(GraphicalEditPart ep) {
		if (ep instanceof WireEditPart) {
			return getSourceEditPart((GraphicalEditPart) ((WireEditPart) ep)
					.getSource());
		} else
			return ep;
	}

	/**
	 * Creates a feedback connection based on the two figures to use as source
	 * and target endpoints and the actual connection EditPart being used to
	 * recycle the nodes.
	 * 
	 * @param connEditPart
	 *            ConnectionEditPart being used to recall attriutes of the
	 *            feedback to create. Usually this is the real connection the
	 *            user will move and drop
	 * @param source
	 *            Source endpoint for the feedback
	 * @param target
	 *            Target endpoint for the feedback
	 * @param moveMode
	 *            Type of feedback to create: "move_source", "move_target" or
	 *            "move_both".
	 * @return New connection feedback
	 */
	public AnchoredConnection createFeedbackConnection(
			WireEditPart connEditPart, IFigure source, IFigure target,
			String moveMode) {
		AnchoredConnection feedback = new AnchoredConnection();
		WireEditModel model = connEditPart.getWireModel();
		AnchorType anchorType = model.parseProperties();

		// The router is created from the model's router type and is used for the feedback only at
		// the end of this method.
		ConnectionRouter connectionRouter = connEditPart.getRouterFactory()
				.getRouter(model.getRouterType());
		feedback.setSourceEditPart((GraphicalEditPart) connEditPart.getSource());
		feedback.setTargetEditPart((GraphicalEditPart) connEditPart.getTarget());
		feedback.setConnectionEditPart(connEditPart);
		feedback.setSourceFigure(source);
		feedback.setTargetFigure(target);
		feedback.setAnchorType(anchorType);
		feedback.setRouterType(model.getRouterType());
		feedback.setLineStyle(Graphics.LINE_DOT);
		feedback.setForegroundColor(connEditPart.getConnectionFigure()
				.getForegroundColor());
		feedback.setMoveMode(moveMode);
		applyDecorations(feedback, connEditPart, moveMode);
		// Runs after the figures, anchor type and decorations are set on the feedback.
		feedback.recalculateAnchors();

		// For these two router types the feedback gets its own new instance; any other router is
		// used as the factory returned it.
		if (connectionRouter instanceof AnchorConnectionRouter) {
			AnchorConnectionRouter acr = new AnchorConnectionRouter();
			feedback.setConnectionRouter(acr);

		} else if (connectionRouter instanceof GeneralizationManhattanConnectionRouter) {
			feedback.setConnectionRouter(new GeneralizationManhattanConnectionRouter());
		} else {
			feedback.setConnectionRouter(connectionRouter);
		}
		// The connection is added to the feedback layer; clearFeedbackList removes it from there.
		addFeedback(feedback);

		return feedback;
	}

	/**
	 * Paint any necessary decorations on the source and target side.
	 * 
	 * @param feedback
	 *            Connection being modified
	 * @param originalEP
	 *            ConnectionEditPart mapped to the original connection
	 * @param moveMode
	 *            type of feedback
	 */
	public void applyDecorations(AnchoredConnection feedback,
			WireEditPart originalEP, String moveMode) {
		// Association decorations are applied first; the checks below can still set the ends
		// again.
		if (originalEP instanceof AssociationEditPart) {
			applyAssociationDecorations(feedback, originalEP, moveMode);
		}

		if (originalEP.getWireModel() instanceof DependencyEditModel) {
			if (moveMode.equalsIgnoreCase("move_source")) {
				feedback.setTargetDecoration(ConnectionDecorations
						.createDependencyDecoration());
			} else if (moveMode.equalsIgnoreCase("move_target")) {
				feedback.setSourceDecoration(ConnectionDecorations
						.createDependencyDecoration());
			}
		}

		// "move_both" counts as a source move here, while a dependency gets no decoration in that
		// mode.
		if (originalEP.getWireModel() instanceof GeneralizationEditModel
				|| originalEP.getWireModel() instanceof ComponentGeneralizationEditModel
				|| originalEP.getWireModel() instanceof RealizationEditModel) {
			if (moveMode.equalsIgnoreCase("move_source")
					|| moveMode.equalsIgnoreCase("move_both")) {
				feedback.setTargetDecoration(ConnectionDecorations
						.createGeneralizationDecoration());
			} else if (moveMode.equalsIgnoreCase("move_target")) {
				feedback.setSourceDecoration(ConnectionDecorations
						.createGeneralizationDecoration());
			}
		}
		applyIndicationDecoration(feedback, originalEP, moveMode);
	}

	/**
	 * Decoration for indication relationship
	 * 
	 * @param feedback
	 *            Connection being modified
	 * @param originalEP
	 *            ConnectionEditPart mapped to the original connection
	 * @param moveMode
	 *            type of feedback
	 */
	public void applyIndicationDecoration(AnchoredConnection feedback,
			WireEditPart originalEP, String moveMode) {
		if (originalEP.getWireModel() instanceof IndicationEditModel) {
			AbstractNodeEditPart source = (AbstractNodeEditPart) originalEP
					.getSource();
			// Indications starting at a note, constraint or comment put the decoration on the
			// opposite end from other indications.
			if (source.getModel() instanceof NotepadEditModel
					|| source.getModel() instanceof ConstraintEditModel
					|| source.getModel() instanceof CommentEditModel) {
				if (moveMode.equalsIgnoreCase("move_source")
						|| moveMode.equalsIgnoreCase("move_both")) {
					feedback.setTargetDecoration(ConnectionDecorations
							.createIndicationDecoration());
				} else if (moveMode.equalsIgnoreCase("move_target")) {
					feedback.setSourceDecoration(ConnectionDecorations
							.createIndicationDecoration());
				}
			} else {
				if (moveMode.equalsIgnoreCase("move_source")
						|| moveMode.equalsIgnoreCase("move_both")) {
					feedback.setSourceDecoration(ConnectionDecorations
							.createIndicationDecoration());
				} else if (moveMode.equalsIgnoreCase("move_target")) {
					feedback.setTargetDecoration(ConnectionDecorations
							.createIndicationDecoration());
				}
			}
		}
	}

	/**
	 * Set source or target decoration depending on the source and target
	 * feedback.
	 * 
	 * @param feedback
	 *            Connection being modified
	 * @param originalEP
	 *            ConnectionEditPart mapped to the original connection
	 * @param moveMode
	 *            type of feedback
	 */
	public void applyAssociationDecorations(AnchoredConnection feedback,
			WireEditPart originalEP, String moveMode) {
		// otherEpm is the end opposite the moved side, and streamingEpm is the moved side.
		WireEditModel model = (WireEditModel) originalEP.getModel();
		// Clear the connection decorations first
		feedback.setTargetDecoration(null);
		feedback.setSourceDecoration(null);
		// Set the decoration based on the moved content and the aggregation
		// kind
		AssociationEndEditModel otherEpm = null;
		AssociationEndEditModel streamingEpm = null;
		if (moveMode.equalsIgnoreCase("move_source")
				|| moveMode.equalsIgnoreCase("move_both")) {
			otherEpm = (AssociationEndEditModel) model.getTargetEnd();
			streamingEpm = (AssociationEndEditModel) model.getSourceEnd();
		} else {
			otherEpm = (AssociationEndEditModel) model.getSourceEnd();
			streamingEpm = (AssociationEndEditModel) model.getTargetEnd();
		}

		// In 1.x notation at most one navigability arrow is drawn, with the other end preferred.
		// Otherwise each attached end gets one.
		if (!UMLPreferences.isNotation1X()) {
			if (otherEpm.isAttached())
				feedback.setTargetDecoration(ConnectionDecorations
						.createNavigabilityDecoration());
			if (streamingEpm.isAttached())
				feedback.setSourceDecoration(ConnectionDecorations
						.createNavigabilityDecoration());
		} else {
			if (otherEpm.isNavigable()) {
				feedback.setTargetDecoration(ConnectionDecorations
						.createNavigabilityDecoration());
			} else if (streamingEpm.isNavigable()) {
				feedback.setSourceDecoration(ConnectionDecorations
						.createNavigabilityDecoration());
			}
		}
		// Aggregation kind values: 1 shared, 2 composite
		int stAgCode = otherEpm.getAggregation().getValue();
		// Aggregation is set after navigability and replaces it on the same end. The other end's
		// aggregation is drawn at the feedback source and the moved end's at the target.
		if (stAgCode == 1) {
			feedback.setSourceDecoration(ConnectionDecorations
					.createSharedAggregationDecoration());
		} else if (stAgCode == 2) {
			feedback.setSourceDecoration(ConnectionDecorations
					.createCompositeAggregationDecoration());
		}
		int otherAgCode = streamingEpm.getAggregation().getValue();
		if (otherAgCode == 1) {
			feedback.setTargetDecoration(ConnectionDecorations
					.createSharedAggregationDecoration());
		} else if (otherAgCode == 2) {
			feedback.setTargetDecoration(ConnectionDecorations
					.createCompositeAggregationDecoration());
		}
	}

	@Override
	public void eraseChangeBoundsFeedback(ChangeBoundsRequest request) {
		// After the superclass cleanup, the moving figure and all connection feedback are removed.
		// The null figure makes the next drag build a fresh one.
		super.eraseChangeBoundsFeedback(request);
		if (feedbackFigure != null) {
			removeFeedback(feedbackFigure);
		}
		feedbackFigure = null;
		clearFeedbackList(sourceFeedbacks);
		clearFeedbackList(targetFeedbacks);
		clearFeedbackList(extraFeedbacks);
		movingConnections.clear();
	}

	/**
	 * Clears a list of connection feebacks and removes them from the feedback
	 * layer
	 * 
	 * @param list
	 *            feedback connections to remove
	 */
	private void clearFeedbackList(List<PolylineConnection> list) {
		for (int i = 0; i < list.size(); i++) {
			// Null entries hold no figure in the layer, so they are skipped.
			if (list.get(i) != null) {
				getFeedbackLayer().remove(list.get(i));
				list.set(i, null);
			}
		}
		list.clear();
	}

	/**
	 * Returns the figure used to show the resize/move
	 * 
	 * @return the moving IFigure
	 */
	public IFigure getFeedbackFigure() {
		return feedbackFigure;
	}

	/**
	 * create all feeback that needed when editparts with children are moved
	 */
	public void createMovingFeedbacks() {
		// Uses the connections gathered by showChangeBoundsFeedback, so it builds nothing before
		// that call or after an erase.
		createExtraFeedbacks(movingConnections);
	}
}
