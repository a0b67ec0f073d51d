/*
 * Keeps AbstractTextFigure children of a sequence diagram from overlapping horizontally. It sorts
 * the children by x and walks them left to right, pushing each text figure right so it starts at
 * least 10 pixels past the previous text figure's right edge. The walk starts at the container
 * border's left inset. Text figures already far enough right stay put, and figures of other types
 * are neither moved nor counted.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.AbstractTextFigure;
import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class SequenceDiagramLayout
extends LorsatorFreeformLayout {
    public static final SequenceDiagramLayout INSTANCE = new SequenceDiagramLayout();
    private static final int SPACING = 10;
    private static boolean enabled = true;
    /**
     * Orders by x ascending. Ties return 0, and Collections.sort is stable, so figures sharing an
     * x keep their relative order.
     */
    private static final Comparator xOrder = new Comparator() {
        public int compare(final Object o1, final Object o2) {
            final Figure e1 = (Figure) o1;
            final Figure e2 = (Figure) o2;
            final int y1 = e1.getLocation().x;
            final int y2 = e2.getLocation().x;
            if (y1 == y2) {
                return 0;
            }
            return (y1 < y2) ? -1 : 1;
        };
    };

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#getMinimumSize(org.eclipse.draw2d.IFigure, int, int)
     */
    public Dimension getMinimumSize(final IFigure container, final int wHint, final int hHint) {
        return null;
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.XYLayout#layout(org.eclipse.draw2d.IFigure)
     */
    @Override
    public void layout(final IFigure container) {
        // While the static flag is false, no figure is moved.
        if (!enabled) {
            return;
        }
        final List children = container.getChildren();
        // Sorts the container's own child list in place, which also changes the order in which
        // draw2d paints the children.
        Collections.sort(children, xOrder);
        Dimension d;
        Point p;
        // The container must have a border, or this call fails.
        int xPreference = container.getBorder().getInsets(null).left;
        Figure child;
        for (final Iterator i = children.iterator(); i.hasNext();) {
            child = (Figure) i.next();
            if (child instanceof AbstractTextFigure) {
                p = child.getLocation();
                d = child.getSize();
                // If the previous figure spans 0 to 50, the next one must start at 60: one at 40
                // moves to 60, and one at 100 stays.
                if (p.x < xPreference) {
                    p.x = xPreference;
                    child.setLocation(p);
                }
                xPreference = p.x + d.width + SPACING;
            }
        }
    }
}
