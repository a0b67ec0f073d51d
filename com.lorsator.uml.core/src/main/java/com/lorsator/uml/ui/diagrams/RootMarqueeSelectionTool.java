package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.UMLPreferences;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;

/**
 * Marquee tool. A left drag draws a dashed rectangle and selects the parts fully inside it. A
 * right drag scrolls the view.
 */
public class RootMarqueeSelectionTool extends AbstractTool {

    /**
     * Descendants of the root part, filled on first use and emptied on deactivate. Parts added in
     * between are not seen until then.
     */
    private List allParts = new ArrayList();

    private List feedbackParts;

    private Point lastPoint;

    private Request selectionRequest;

    private Shape marqueeFigure;

    /**
     * Multiplier for the pan distance, read from the preferences when each right-button pan
     * starts.
     */
    private int dragSensitivity = 1;

    private int selectionMode;

    public static final int CONTROL_MODE = 1;

    public static final int SHIFT_MODE = 2;

    public RootMarqueeSelectionTool() {
        setDefaultCursor(SharedCursors.CROSS);
    }

    private static final Request SELECTION_REQUEST = new Request(
            RequestConstants.REQ_SELECTION);

    @Override
    public void setViewer(EditPartViewer viewer) {
        // Same viewer: the current state and cursor are kept.
        if (viewer == getCurrentViewer()) return;
        super.setViewer(viewer);
        if (viewer instanceof GraphicalViewer) {
            setDefaultCursor(SharedCursors.CROSS);
        } else {
            setDefaultCursor(SharedCursors.NO);
        }
    }

    @Override
    public void deactivate() {
        // Marquee and feedback exist only while a drag is in progress.
        if (isInState(STATE_DRAG_IN_PROGRESS)) {
            clearMarquee();
            eraseFeedback();
        }
        super.deactivate();
        // Dropping the cache makes the next activation collect the parts again.
        allParts = new ArrayList();
        setState(STATE_TERMINAL);
    }

    public String getCommandName() {
        return RequestConstants.REQ_SELECTION;
    }

    public String getDebugName() {
        return "Root Marquee Tool";
    }

    public boolean handleButtonDown(int button) {
        if (!isGraphicalViewer()) return true;
        // A non-left press marks the input invalid. The transition below then fails, because the
        // state is no longer initial.
        if (button != 1) {
            setState(STATE_INVALID);
            handleInvalidInput();
        }
        if (stateTransition(STATE_INITIAL, STATE_DRAG_IN_PROGRESS)) {
            if (getCurrentInput().isControlKeyDown()) {
                setSelectionMode(CONTROL_MODE);
            } else if (getCurrentInput().isShiftKeyDown()) {
                setSelectionMode(SHIFT_MODE);
            } else {
                setSelectionMode(0);
            }
        }
        return true;
    }

    public boolean handleButtonUp(int button) {
        if (stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
            eraseFeedback();
            clearMarquee();
            updateSelection();
        }
        // Called on every button release, even when no drag took place.
        lastPoint = null;
        handleFinished();
        return true;
    }

    public boolean handleDrag() {
        // Button 3 drag pans the view instead of drawing a marquee.
        if (getCurrentInput().isMouseButtonDown(3)) {
            Point currentPoint = getLocation();
            if (lastPoint == null) {
                setCursor(Cursors.SIZEALL);
                dragSensitivity = UMLPreferences.diagramDragSensibility();
                lastPoint = currentPoint;
            }
            DiagramGraphicalViewer viewer = (DiagramGraphicalViewer) getCurrentViewer();
            // Deltas run from the previous point, not from the drag start. Moving from x=100 to
            // x=90 with sensitivity 2 calls scrollViewBy(20, ...).
            int diffX = lastPoint.x - currentPoint.x;
            int diffY = lastPoint.y - currentPoint.y;
            viewer.scrollViewBy(diffX * dragSensitivity, diffY
                    * dragSensitivity);
            lastPoint = currentPoint;
        }
        return true;
    }

    public boolean handleDragInProgress() {
        if (isInState(STATE_DRAG | STATE_DRAG_IN_PROGRESS)) {
            updateMarqueeBounds();
            // Old feedback is erased before recomputing, so parts that left the marquee lose their
            // highlight.
            eraseFeedback();
            feedbackParts = calculateSelectedParts();
            showFeedback();
        }
        return true;
    }

    public boolean handleDragStarted() {
        if (getCurrentInput().isMouseButtonDown(3)) {
            setCursor(Cursors.SIZEALL);
            lastPoint = getLocation();
        }
        return true;
    }

    public boolean handleInvalidInput() {
        eraseFeedback();
        clearMarquee();
        return true;
    }

    /**
     * Selects the parts inside the marquee. In shift mode they are appended
     * to the current selection, otherwise they replace it.
     */
    public void updateSelection() {
        EditPartViewer viewer = getCurrentViewer();
        List newSelection = calculateSelectedParts();
        // Any mode other than shift, control included, replaces the selection.
        if (getSelectionMode() == SHIFT_MODE) {
            for (int i = 0; i < newSelection.size(); i++) {
                viewer.appendSelection((EditPart) newSelection.get(i));
            }
        } else {
            viewer.setSelection(new StructuredSelection(newSelection));
        }
    }

    /**
     * Returns a list of EditParts that are descendants of the passed EditPart
     * (but not including the EditPart).
     * 
     * @param ep
     *            to calculate the descendants of
     * @param list
     *            list to add the descendants to
     * @return list
     */
    private List collectDescendants(EditPart ep, List list) {
        // Depth first, with each parent listed before its descendants. Every child must be a
        // GraphicalEditPart.
        List children = ep.getChildren();
        for (int i = 0; i < children.size(); i++) {
            GraphicalEditPart child = (GraphicalEditPart) children.get(i);
            list.add(child);
            collectDescendants(child, list);
        }
        return list;
    }

    /**
     * Returns a List of GraphicalEditParts that are the children and
     * grandchildren and so forth of the root EditPart. The parts are only
     * collected once then cached.
     * 
     * @return List of EditParts that are all the GraphicalEditPart descendants
     *         of the root EditPart.
     */
    private List getAllParts() {
        // An empty result is collected again on every call.
        if (allParts.isEmpty()) {
            allParts = collectDescendants(getCurrentViewer().getRootEditPart(),
                    new ArrayList());
        }
        return allParts;
    }

    /**
     * Returns true if the current EditPartViewer is a GraphicalViewer.
     * 
     * @return true if the current is a GraphicalViewer.
     */
    private boolean isGraphicalViewer() {
        return getCurrentViewer() instanceof GraphicalViewer;
    }

    /**
     * Returns the marquee feedback figure used by the tool.
     * 
     * @return marque feedback figure
     */
    private IFigure getMarqueeFigure() {
        if (marqueeFigure == null) {
            marqueeFigure = new RectangleFigure();
            FigureUtilities.makeGhostShape(marqueeFigure);
            marqueeFigure.setFill(false);
            marqueeFigure.setLineStyle(SWT.LINE_DASHDOT);
            marqueeFigure.setForegroundColor(ColorConstants.white);
            // The figure is added to the feedback layer once. clearMarquee removes it and nulls
            // the field, so the next drag builds a fresh one.
            addFeedback(marqueeFigure);
        }
        return marqueeFigure;
    }

    /**
     * Returns a Rectangle from the starting xy position to the current xy
     * position.
     * 
     * @return Rectangle from the starting xy to the current xy
     */
    private Rectangle getMarqueeBounds() {
        // The corner order does not matter. Dragging up and to the left still yields a rectangle
        // of positive size.
        return new Rectangle(getStartLocation(), getLocation());
    }

    private void setSelectionMode(int mode) {
        this.selectionMode = mode;
    }

    private int getSelectionMode() {
        return selectionMode;
    }

    /**
     * Returns the selection request
     */
    private Request getSelectionRequest() {
        if (selectionRequest == null) {
            selectionRequest = getRequestTemplate();
        }
        return selectionRequest;
    }

    /**
     * Calculates the selected parts in the current Viewer. This method returns
     * a list of the top most selected parts.
     * 
     * @return List of selected parts
     */
    private List calculateSelectedParts() {
        List selectedParts = new ArrayList();
        List realParts = new ArrayList();
        List allParts = getAllParts();
        Hashtable checkTable = new Hashtable();
        for (int i = 0; i < allParts.size(); i++) {
            EditPart part = (EditPart) allParts.get(i);
            IFigure fig = ((GraphicalEditPart) part).getFigure();
            Rectangle r = fig.getBounds().getCopy();
            fig.translateToAbsolute(r);
            // A part counts only if both corners of its absolute bounds lie inside the marquee and
            // its figure is visible. Partial overlap is ignored.
            if (getMarqueeBounds().contains(r.getTopLeft())
                    && getMarqueeBounds().contains(r.getBottomRight())
                    && fig.isVisible()) {
                // Only parts that answer the selection request themselves are taken.
                if (part
                        .getTargetEditPart(SELECTION_REQUEST) == part) {
                    selectedParts.add(part);
                    checkTable.put(part, part);
                }
            }
        }
        // Each selected part is replaced by its outermost ancestor that is also selected. Each
        // ancestor is added only once.
        for (int i = 0; i < selectedParts.size(); i++) {
            EditPart part = (EditPart) selectedParts.get(i);
            EditPart child = part;
            while (part != null) {
                if (checkTable.get(part) != null) {
                    child = part;
                } 
                part = part.getParent();
            }
            if (!realParts.contains(child)) {
                realParts.add(child);
            }
        }
        return realParts;
    }

    /**
     * Returns the request to be associated with the Feedback
     */
    private Request getRequestTemplate() {
        return SELECTION_REQUEST;
    }

    /**
     * Removes the rubber band rectangle from the drawing figure.
     */
    private void clearMarquee() {
        if (marqueeFigure != null) {
            removeFeedback(marqueeFigure);
            marqueeFigure = null;
        }
    }

    /**
     * Erases the feedback from all the selected feedback objects
     */
    private void eraseFeedback() {
        if (feedbackParts == null) return;
        for (ListIterator iter = feedbackParts.listIterator(); iter.hasNext();) {
            EditPart part = (EditPart) iter.next();
            part.eraseTargetFeedback(getSelectionRequest());
        }
    }

    /**
     * Updates the bounds of the marquee figure.
     */
    private void updateMarqueeBounds() {
        // The marquee is in absolute coordinates and is converted to the figure's relative
        // coordinates before being set.
        Rectangle r = getMarqueeBounds().getCopy();
        getMarqueeFigure().translateToRelative(r);
        getMarqueeFigure().setBounds(r);
    }

    /**
     * Shows selection feedback on all the selected EditParts
     */
    private void showFeedback() {
        for (int i = 0; i < feedbackParts.size(); i++) {
            EditPart part = (EditPart) feedbackParts.get(i);
            part.showTargetFeedback(getSelectionRequest());
        }
    }
}
