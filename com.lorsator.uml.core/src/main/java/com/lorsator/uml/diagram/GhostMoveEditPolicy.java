package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.standard.LorsatorSelectionHandlesEditPolicy;
import com.lorsator.uml.user.color.ColorConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.requests.AlignmentRequest;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.tools.DragEditPartsTracker;

/**
 * Selection EditPolicy that shows ghost feedback while moving
 */
public class GhostMoveEditPolicy extends LorsatorSelectionHandlesEditPolicy {

    /**
     * The ghost feedback figure
     */
    private IFigure feedbackFigure;

    /**
     * The ghost selection handle
     */
    private PrimarySelectionHandle ghostHandle;

    /**
     * The host figure bounds
     */
    private Rectangle originalBounds;

    /**
     * Use the host figure as feedback. If true, the host figure will be modified
     */
    private boolean useHostFigure = false;

    /**
     * Handle move and align requests
     */
    @Override
    public Command getCommand(Request request) {
        // Move and align requests become child requests sent to the parent, which owns the layout;
        // any other request goes to the superclass.
        Object type = request.getType();
        if (REQ_MOVE.equals(type))
            return getMoveCommand((ChangeBoundsRequest) request);
        if (REQ_ALIGN.equals(type))
            return getAlignCommand((AlignmentRequest) request);
        return super.getCommand(request);
    }

    /**
     * Removes any visual feedback that was provided
     * 
     * @param request the Request (move or add)
     */
    public void eraseSourceFeedback(Request request) {
        if (REQ_MOVE.equals(request.getType()) || REQ_ADD.equals(request.getType())) {
            eraseMoveFeedback((ChangeBoundsRequest) request);
        }
    }

    /**
     * Displays feedback for a Move or Add request
     * 
     * @param request the ChangeBoundsRequest (move or add)
     */
    public void showSourceFeedback(Request request) {
        if (REQ_MOVE.equals(request.getType()) || REQ_ADD.equals(request.getType())) {
            showMoveFeedback((ChangeBoundsRequest) request);
        }
    }

    /**
     * Accepts a "move", "add" or "align"
     * 
     * @param request the request
     */
    @Override
    public boolean understandsRequest(Request request) {
        if (REQ_MOVE.equals(request.getType()) || REQ_ADD.equals(request.getType())
                || REQ_ALIGN.equals(request.getType())) {
            return true;
        }
        return super.understandsRequest(request);
    }

    /**
     * Returns a command for alignment
     * 
     * @param request the request
     * @return a Command for alignment
     */
    public Command getAlignCommand(AlignmentRequest request) {
        // Only the host is placed in the request, so the parent aligns this part alone against the
        // given rectangle.
        AlignmentRequest clientRequest = new AlignmentRequest(REQ_ALIGN_CHILDREN);
        clientRequest.setEditParts(getHost());
        clientRequest.setAlignment(request.getAlignment());
        clientRequest.setAlignmentRectangle(request.getAlignmentRectangle());
        return getHost().getParent().getCommand(clientRequest);
    }

    /**
     * Return the figure
     * 
     * @return the feedback figure
     */
    public IFigure getFeedbackFigure() {
        // The figure and starting bounds are captured on the first feedback call and reused for
        // the whole drag, so each delta applies to the bounds at drag start instead of
        // accumulating.
        if (feedbackFigure == null) {
            IFigure fig = ((GraphicalEditPart) getHost()).getFigure();
            originalBounds = new Rectangle(fig.getBounds());
            feedbackFigure = createFeedbackFigure();
        }
        return feedbackFigure;
    }

    /**
     * Returns a MoveCommand for the ChangeBoundsRequest.
     * 
     * @param request the ChangeBoundsRequest
     * @return the move command
     */
    public Command getMoveCommand(ChangeBoundsRequest request) {
        // Move and size deltas travel together so a combined drag reaches the parent as one child
        // request.
        ChangeBoundsRequest clientRequest = new ChangeBoundsRequest(REQ_MOVE_CHILDREN);
        clientRequest.setEditParts(getHost());
        clientRequest.setMoveDelta(request.getMoveDelta());
        clientRequest.setSizeDelta(request.getSizeDelta());
        clientRequest.setLocation(request.getLocation());
        return getHost().getParent().getCommand(clientRequest);
    }

    /**
     * Creates the Figure used for feedback: the host figure itself, or a ghost
     * rectangle around the host bounds.
     * 
     * @return the Feedback Figure
     */
    public IFigure createFeedbackFigure() {
        // In host-figure mode nothing is added to the feedback layer; the host itself moves and
        // erase restores it.
        if (useHostFigure) {
            return ((GraphicalEditPart) getHost()).getFigure();
        }

        RectangleFigure figure = new RectangleFigure();
        FigureUtilities.makeGhostShape(figure);
        figure.setForegroundColor(ColorConstants.roleColor);
        figure.setBounds(getHostBounds());
        addFeedback(figure);
        return figure;
    }

    /**
     * The move handle carries the drag tracker that starts a drag; the ghost handle is kept in a
     * field so showSelection and hideSelection can recolor it.
     */
    public List createSelectionHandles() {
        List list = new ArrayList();
        GraphicalEditPart container = (GraphicalEditPart) getHost();

        // Add move handle
        MoveHandle handle = new MoveHandle(container);
        handle.setDragTracker(new DragEditPartsTracker(container));
        list.add(handle);

        // Add ghost handle
        ghostHandle = new PrimarySelectionHandle(container);
        list.add(ghostHandle);
        return list;
    }

    /**
     * Erases move feedback
     * 
     * @param request the request
     */
    public void eraseMoveFeedback(ChangeBoundsRequest request) {
        if (feedbackFigure != null) {
            if (useHostFigure) {
                // Puts the real figure back at its starting bounds, since feedback changed them.
                feedbackFigure.setBounds(originalBounds);
                feedbackFigure.revalidate();
            } else {
                removeFeedback(feedbackFigure);
            }
        }
        // Cleared even when nothing was shown, so the next drag captures fresh bounds.
        feedbackFigure = null;
        originalBounds = null;
    }

    @Override
    public void hideSelection() {
        super.hideSelection();
        if (ghostHandle != null) {
            ghostHandle.refreshColors();
        }
    }

    /**
     * Shows or updates feedback for a change bounds request.
     * 
     * @param request the request
     */
    public void showMoveFeedback(ChangeBoundsRequest request) {

        IFigure feedback = getFeedbackFigure();

        // Example: bounds (10,10,100,50), move delta (5,-3) and size delta (20,0) give
        // (15,7,120,50).
        Rectangle newBounds = originalBounds.getCopy();
        ((GraphicalEditPart) getHost()).getFigure().translateToAbsolute(newBounds);
        newBounds.translate(request.getMoveDelta());

        Dimension sizeChange = request.getSizeDelta();
        newBounds.width += sizeChange.width;
        newBounds.height += sizeChange.height;
        feedback.translateToRelative(newBounds);
        feedback.setBounds(newBounds);

        // The host figure is validated at once so its layout follows the new bounds during the
        // drag.
        if (useHostFigure)
            feedback.validate();
    }

    @Override
    public void showSelection() {
        super.showSelection();
        if (ghostHandle != null) {
            ghostHandle.setBackgroundColor(UMLPreferences.getSecondarySelectedColor());
        }
    }

    private Rectangle getHostBounds() {
        // Copied so the ghost figure never shares a Rectangle with the host.
        return ((GraphicalEditPart) getHost()).getFigure().getBounds().getCopy();
    }
}
