package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.standard.LorsatorZoomManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;

/**
 * Zoom tool. A left click zooms in at the pointer and a right click zooms out. A left drag zooms
 * to the marquee, a right drag pans, and a left double click toggles zoom to fit.
 */
public class RootMarqueeZoomDragTracker extends AbstractTool implements
        DragTracker {

    private List allParts = new ArrayList();

    private Point dragOrigin;

    private Request zoomRequest;

    private Shape marqueeFigure;

    /**
     * Set when a left or right drag starts. It tells a click from a drag in mouseUp and is reset
     * after every release.
     */
    private boolean dragged = false;

    private int dragSensitivity = 1;

    public RootMarqueeZoomDragTracker() {
        setDefaultCursor(SystemResourcesManager.getCursor("cursor.zoom"));
    }

    /**
     * A request type separate from the plain selection request.
     */
    private static final Request ZOOM_REQUEST = new Request(
            RequestConstants.REQ_SELECTION + ".zoom");

    @Override
    public void deactivate() {
        if (isInState(STATE_DRAG_IN_PROGRESS)) {
            clearMarquee();
        }
        super.deactivate();
        allParts = new ArrayList();
        setState(STATE_TERMINAL);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.tools.AbstractTool#mouseUp(org.eclipse.swt.events.MouseEvent,
     *      org.eclipse.gef.EditPartViewer)
     */
    @Override
    public void mouseUp(MouseEvent e, EditPartViewer viewer) {
        // Zooming to the marquee happens only for a left drag that was still in progress.
        if (stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
            clearMarquee();
            if (e.button == 1 && dragged) {
                zoomToMarquee();
            }
        }
        // super.mouseUp records this event as the current input, so the click zooms below use the
        // release point.
        super.mouseUp(e, viewer);
        if (e.button == 1 && !dragged) {
            zoomInAt();
        } else if (e.button == 3 && !dragged) {
            zoomOutAt();
        }
        // Cleared so that the next click is not taken for a drag.
        dragged = false;
    }

    public void zoomInAt() {
        getZoomManager().zoomInAt(getLocation());
    }

    public void zoomOutAt() {
        getZoomManager().zoomOutAt(getLocation());
    }

    /**
     * Switches between fit and the zoom saved before fitting. The saved states are cleared after a
     * restore, so the next fit saves a fresh one.
     */
    public void toggleZoom() {
        LorsatorZoomManager manager = getZoomManager();
        if (manager.isZoomedToFit()) {
            manager.restoreZoomState();
            manager.clearZoomStates();
        } else {
            manager.saveZoomState();
            manager.zoomToFit();
        }
    }

    public String getCommandName() {
        return RequestConstants.REQ_SELECTION + ".zoom";
    }

    public String getDebugName() {
        return this.getClass().getName();
    }

    public LorsatorZoomManager getZoomManager() {
        return ((DiagramGraphicalViewer) getCurrentViewer()).getZoomManager();
    }

    public boolean handleButtonDown(int button) {
        if (!isGraphicalViewer()) return true;
        // A non-left press marks the input invalid. The transition below then fails, because the
        // state is no longer initial.
        if (button != 1) {
            setState(STATE_INVALID);
            handleInvalidInput();
        }
        stateTransition(STATE_INITIAL, STATE_DRAG_IN_PROGRESS);
        return true;
    }

    public boolean handleButtonUp(int button) {
        // Restores the cursor that a drag may have changed.
        setCursor(getDefaultCursor());
        return true;
    }

    public boolean handleDoubleClick(int button) {
        if (button == 1) {
            toggleZoom();
            return true;
        }
        return false;
    }

    public boolean handleDrag() {
        if (getCurrentInput().isMouseButtonDown(3)) {
            Point currentPoint = getLocation();
            if (dragOrigin == null) {
                setCursor(Cursors.SIZEALL);
                dragSensitivity = UMLPreferences.diagramDragSensibility();
                dragOrigin = currentPoint;
            }
            DiagramGraphicalViewer viewer = (DiagramGraphicalViewer) getCurrentViewer();
            // Deltas run from the previous point, not from the drag start. Moving from y=50 to
            // y=40 with sensitivity 3 calls scrollViewBy(..., 30).
            int diffX = dragOrigin.x - currentPoint.x;
            int diffY = dragOrigin.y - currentPoint.y;
            viewer.scrollViewBy(diffX * dragSensitivity, diffY
                    * dragSensitivity);
            dragOrigin = currentPoint;
        }
        return true;
    }

    public boolean handleDragInProgress() {
        if (isInState(STATE_DRAG | STATE_DRAG_IN_PROGRESS)) {
            updateMarqueeBounds();
        }
        return true;
    }

    public boolean handleDragStarted() {
        Input input = getCurrentInput();
        if (input.isMouseButtonDown(1)) {
            setCursor(SharedCursors.CROSS);
            dragged = true;
        }
        // Checked after button 1, so the pan cursor wins when both buttons are down.
        if (input.isMouseButtonDown(3)) {
            setCursor(Cursors.SIZEALL);
            dragOrigin = getLocation();
            dragged = true;
        }
        return true;
    }

    public boolean handleInvalidInput() {
        clearMarquee();
        return true;
    }

    public void zoomToMarquee() {
        getZoomManager().zoomToRectangle(getMarqueeBounds());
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

    /**
     * Returns the zoom request
     */
    private Request getZoomRequest() {
        if (zoomRequest == null) {
            zoomRequest = getRequestTemplate();
        }
        return zoomRequest;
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
            if (getMarqueeBounds().contains(r.getTopLeft())
                    && getMarqueeBounds().contains(r.getBottomRight())
                    && fig.isVisible()) {
                if (part
                        .getTargetEditPart(ZOOM_REQUEST) == part) {
                    selectedParts.add(part);
                    checkTable.put(part, part);
                }
            }
        }
        // Each selected part is replaced by its outermost ancestor that is also selected.
        // Duplicates are possible.
        for (int i = 0; i < selectedParts.size(); i++) {
            EditPart part = (EditPart) selectedParts.get(i);
            EditPart child = part;
            while (part != null) {
                if (checkTable.get(part) != null) {
                    child = part;
                } 
                part = part.getParent();
            }
            realParts.add(child);
        }
        return realParts;
    }

    /**
     * Returns the request to be associated with the Feedback
     */
    private Request getRequestTemplate() {
        return ZOOM_REQUEST;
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
     * Updates the bounds of the marquee figure.
     */
    private void updateMarqueeBounds() {
        // The marquee is in absolute coordinates and is converted to the figure's relative
        // coordinates before being set.
        Rectangle r = getMarqueeBounds().getCopy();
        getMarqueeFigure().translateToRelative(r);
        getMarqueeFigure().setBounds(r);
    }

}
