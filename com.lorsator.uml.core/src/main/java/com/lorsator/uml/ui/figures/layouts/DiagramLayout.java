/*
 * Works on a copy of the figure's children. Each pass sorts them by squared distance from (0,0),
 * finds the first movable one that overlaps an earlier obstacle and moves it, and passes repeat
 * until one moves nothing. All moves happen inside a PropertyChangeBatcher batch that is closed in
 * finally. ShadowedShapeFigure and NameCompartmentFigure children are never moved and never block
 * others; ActivityFigure children block others but are never moved.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.ActivityFigure;
import com.lorsator.uml.diagram.NameCompartmentFigure;
import com.lorsator.uml.diagram.PropertyChangeBatcher;
import com.lorsator.uml.diagram.ShadowedShapeFigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Diagram layout. Nudges a shape by 2 px past an earlier shape
 * (in order of distance from the origin) that it overlaps, repeating
 * until no overlap is left. The direction chosen is the direction
 * where the amount of change is the smallest.
 */
public class DiagramLayout extends FreeXYLayout {

    private static final FigureLocationComparator LOCATION_COMPARATOR =
            new FigureLocationComparator();

    private static final Point ORIGINE = new Point();

    public DiagramLayout() {
    }

    @Override
    public void layout(IFigure figure) {
        // Sorting happens on this copy, so the figure's own child order is left untouched.
        List children = new ArrayList(figure.getChildren());
        PropertyChangeBatcher.beginBatch();
        try {
            while (nudgeOverlapping(children))
                ;
        } finally {
            PropertyChangeBatcher.endBatchWith(false);
        }
    }

    private Rectangle findOverlappingBounds(List list, Rectangle rr, int index) {
        Rectangle overlap = null;
        // Scans backward from the nearest earlier figure, so the obstacle found is the
        // latest-sorted earlier one that intersects.
        for (int i = index - 1; i >= 0; i--) {
            Figure f = (Figure) list.get(i);
            if (f.getBounds().intersects(rr)) {
                if ((f instanceof ShadowedShapeFigure) || (f instanceof NameCompartmentFigure)) {
                    continue;
                }
                overlap = f.getBounds().getCopy();
                break;
            }
        }
        return overlap;
    }

    private boolean nudgeOverlapping(List children) {
        Collections.sort(children, LOCATION_COMPARATOR);
        Rectangle overlap = null;
        Figure figure;
        Rectangle bounds;
        Point pt;
        for (int index = 0, size = children.size(); index < size; index++) {
            figure = (Figure) children.get(index);
            bounds = figure.getBounds();
            pt = bounds.getLocation();
            overlap = null;
            if (!(figure instanceof ShadowedShapeFigure) && !(figure instanceof NameCompartmentFigure)) {
                overlap = findOverlappingBounds(children, bounds, index);
            }
            if (overlap != null) {
                // ActivityFigure is skipped as a mover but still counts as an obstacle for later
                // figures.
                if ((figure instanceof ShadowedShapeFigure) || (figure instanceof ActivityFigure)) {
                    continue;
                }
                // left and up are how far the figure must go right or down to clear the obstacle.
                // With an obstacle at (0,0) sized 100x50, a figure at (60,40) gets left 40 and up
                // 10 and moves to y 52; equal amounts move it right instead.
                int left = overlap.right() - pt.x;
                int up = overlap.bottom() - pt.y;
                if (left > up) {
                    pt.y = overlap.bottom() + 2;
                } else {
                    pt.x = overlap.right() + 2;
                }
                figure.setLocation(pt);
                // Only one move is made per pass, because the move changes the sort order and the
                // next pass re-sorts.
                return true;
            }
        }
        return false;
    }

    public static Point getOrigin() {
        return ORIGINE;
    }

    static class FigureLocationComparator implements Comparator {

        public FigureLocationComparator() {
        }

        public int compare(Object o1, Object o2) {
            // getDistance2 returns the squared distance. Equal distances compare as 0, and
            // Collections.sort is stable, so ties keep their previous order.
            int distToO1 = ((Figure) o1).getLocation().getDistance2(getOrigin());
            int distToO2 = ((Figure) o2).getLocation().getDistance2(getOrigin());
            if (distToO1 == distToO2) {
                return 0;
            } else if (distToO1 > distToO2) {
                return 1;
            } else {
                return -1;
            }
        }

    }

}
