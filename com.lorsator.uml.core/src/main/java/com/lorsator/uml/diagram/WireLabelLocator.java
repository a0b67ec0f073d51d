/*
 * Positions the labels at one end of a wire. relocate hands the end part's label children to
 * layoutLabels, which takes the end's terminal point and the next two route points, maps the
 * attached figure's bounds into freeform layer coordinates, sizes every label and asks
 * LabelPlacement for groups. placeGroup stacks each group's expanded labels and lets collapsed
 * ones update their wire end's points. Finally the label figure's bounds are grown to cover the
 * terminal point, the placement and the children.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.FreeformFigure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

public class WireLabelLocator implements Locator {

    public void relocate(IFigure labelFigure) {
        List children = labelEditPart.getChildren();
        // With no label children there is nothing to place.
        if (children.size() == 0)
            return;
        layoutLabels(labelFigure, children);
        return;
    }

    public void layoutLabels(IFigure labelFigure, List children) {
        PolylineConnection connectionFigure = (PolylineConnection)labelFigure
                .getParent();
        PointList points = connectionFigure.getPoints();
        WireEditPart wireEditPart = (WireEditPart)labelEditPart.getParent();
        WireEndEditModel sourceEnd = wireEditPart.getWireModel()
                .getSourceEnd();
        WireEndEditModel myEnd = (WireEndEditModel)labelEditPart.getModel();
        Point terminalPoint = null;
        Point firstPoint = null;
        Point secondFirstPoint = null;
        // Nothing is placed while either end of the wire is unattached.
        if (wireEditPart.getSource() == null || wireEditPart.getTarget() == null)
            return;
        IFigure terminal;
        // This end is the source when its model is the wire's source end; the route is then read
        // from the front, and with only two points secondFirstPoint repeats firstPoint.
        if (sourceEnd == myEnd) {
            terminalPoint = points.getPoint(0);
            firstPoint = points.getPoint(1);
            if (points.size() > 2) secondFirstPoint = points.getPoint(2);
            else
                secondFirstPoint = firstPoint;
            terminal = ((GraphicalEditPart)wireEditPart.getSource())
                    .getFigure();
        } else {
            // At the target end the route is read from the back: with four points the terminal is
            // index 3, followed by 2 and 1.
            int numPoints = points.size();
            terminalPoint = points.getPoint(numPoints - 1);
            firstPoint = points.getPoint(numPoints - 2);
            if (numPoints > 2) secondFirstPoint = points.getPoint(numPoints - 3);
            else
                secondFirstPoint = firstPoint;
            terminal = ((GraphicalEditPart)wireEditPart.getTarget())
                    .getFigure();
        }
        // bring the terminal bounds into the coordinates of the enclosing freeform layer
        Rectangle terminalBounds = terminal.getBounds().getCopy();
        // Each ancestor below the freeform layer translates the copy one level up; the freeform
        // figure's own translation is not applied.
        for (IFigure parent = terminal.getParent(); parent != null
                && !(parent instanceof FreeformFigure); parent = parent.getParent())
            parent.translateToParent(terminalBounds);

        Collection models = new ArrayList();
        HashMap editPartMap = new HashMap();
        for (Iterator i = children.iterator(); i.hasNext();) {
            WireLabelEditPart child = (WireLabelEditPart)i.next();
            GraphicalEditModel childModel = (GraphicalEditModel)child.getModel();
            models.add(childModel);

            IFigure childFigure = child.getFigure();
            // Invalidating first makes getPreferredSize recompute; the size goes to both the
            // figure and the model, and the models are what LabelPlacement receives.
            childFigure.invalidate();
            Dimension dim = childFigure.getPreferredSize();
            childFigure.setSize(dim);
            childModel.setPreferredSize(dim);

            // Maps each model back to its edit part so placeGroup can reach the figure.
            editPartMap.put(childModel, child);
        }

        LabelPlacement.Locator locator = LabelPlacement.createLocator(terminalBounds,
                models, terminalPoint, firstPoint, secondFirstPoint);

        Rectangle bounds;
        LabelPlacement.LocatorGroup[] groups = locator.getGroups();
        for (int i = 0; i < groups.length; i++)
            placeGroup(groups[i], editPartMap);

        bounds = locator.getBounds();

        // Spans from the origin to the terminal point, so a terminal at (120, 80) gives a 120 by
        // 80 rectangle, which is then unioned with the placement and children bounds.
        Rectangle firstPointRect = new Rectangle(0, 0, terminalPoint.x,
                terminalPoint.y);
        firstPointRect.union(bounds);

        bounds = computeChildrenBounds(labelFigure);
        firstPointRect.union(bounds);

        // Bounds are replaced only when they don't already contain the union, so this step never
        // shrinks them.
        if (!labelFigure.getBounds().contains(firstPointRect))
            labelFigure.getBounds().setBounds(firstPointRect);
    }

    /**
     * Unions the children's bounds, translates the result to the parent's coordinates and adds the
     * insets. Children at (10, 10, 20, 5) and (10, 15, 30, 5) give (10, 10, 30, 10) before that
     * step. With no children the result is an inset-sized rectangle at the origin.
     */
    private Rectangle computeChildrenBounds(IFigure labelFigure) {
        Rectangle bounds = null;

        for (Iterator it = labelFigure.getChildren().iterator(); it.hasNext();) {
            IFigure figure = (IFigure)it.next();
            Rectangle childRect = figure.getBounds();

            if (bounds == null) {
                bounds = childRect.getCopy();
            } else {
                bounds.union(childRect);
            }
        }

        Insets insets = labelFigure.getInsets();
        if (bounds == null) {
            bounds = new Rectangle(0, 0, insets.getWidth(), insets
                    .getHeight());
        } else {
            labelFigure.translateToParent(bounds);
            bounds.expand(insets);
        }

        return bounds;
    }

    private void placeGroup(LabelPlacement.LocatorGroup group, HashMap figureMap) {
        Rectangle bounds = group.getBounds();
        // Groups left without bounds by the placement are skipped.
        if (bounds == null)
            return;
        int side = group.getSide();
        Collection models = group.getModels();

        Point current = bounds.getLocation();
        int width = bounds.width;
        Point locn = new Point(current);

        boolean haveAdjustEditPart = false;
        IFigure figure2 = null;
        Rectangle adjustFigureBounds = new Rectangle();

        for (Iterator iterator = models.iterator(); iterator.hasNext();) {
            GraphicalEditModel model = (GraphicalEditModel)iterator.next();
            WireLabelEditPart editPart = (WireLabelEditPart)figureMap
                    .get(model);
            NodeContentFigure figure = (NodeContentFigure)editPart
                    .getFigure();

            if (!figure.isExpanded()) {
                // collapsed labels are not stacked; their wire end takes over the current route
                haveAdjustEditPart = true;
                figure2 = figure.getParent();
                adjustFigureBounds.union(figure.getBounds());
                GraphicalEditPart wireEndPart = (GraphicalEditPart)editPart
                        .getParent();
                GraphicalEditPart wirePart = (GraphicalEditPart)wireEndPart
                        .getParent();
                PolylineConnection wireFigure = (PolylineConnection)wirePart
                        .getFigure();
                WireEndEditModel wireEndModel = (WireEndEditModel)wireEndPart
                        .getModel();
                wireEndModel.setPoints(wireFigure.getPoints());
            } else {
                Dimension prefSize = figure.getPreferredSize();
                // Side 4 right-aligns each label in the group: a group width of 100 and a label
                // width of 60 put it at current.x + 40. Other sides align labels left.
                if (side == 4) {
                    locn.setLocation(current.x + (width - prefSize.width),
                            current.y);
                    model.setLocation(locn);
                } else {
                    model.setLocation(current);
                }
                // Each expanded label moves the next one down by its own preferred height.
                current.translate(0, prefSize.height);
            }
        }

        // After the loop, the union of the collapsed labels' bounds is applied to the parent of
        // the last collapsed label seen.
        if (haveAdjustEditPart)
            FigureUtils.applyBounds(figure2, adjustFigureBounds);
    }

    /**
     * @param labelEditPart the wire end part whose label children are placed
     */
    public WireLabelLocator(GraphicalEditPart labelEditPart) {
        // The part's children must be WireLabelEditParts, its model a WireEndEditModel and its
        // parent a WireEditPart, since layoutLabels casts them so.
        this.labelEditPart = labelEditPart;
    }

    private GraphicalEditPart labelEditPart;
}
