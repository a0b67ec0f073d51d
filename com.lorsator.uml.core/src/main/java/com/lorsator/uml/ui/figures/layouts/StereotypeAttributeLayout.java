/*
 * Arranges the children of a LifelineFigure in one row at y 0, each at its preferred size. The x
 * position advances by the widest header label among all sibling lifelines plus 12, so the
 * positions line up across lifelines in the same parent. The preferred size adds up each child's
 * own preferred width plus 12 and takes the tallest child's height. For other containers, layout
 * does nothing and the size comes from the inherited calculation.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.LifelineFigure;
import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class StereotypeAttributeLayout
extends LorsatorFreeformLayout {
    /**
     * Private constructor.
     */
    private StereotypeAttributeLayout() {
    }

    public static final StereotypeAttributeLayout INSTANCE = new StereotypeAttributeLayout();
    /**
     * Horizontal spacing added after every child, both when placing and when sizing.
     */
    private static final int SPACING = 12;

    /** (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#getPreferredSize(org.eclipse.draw2d.IFigure, int, int)
     */
    public Dimension getPreferredSize(final IFigure container, final int wHint, final int hHint) {
        return calculatePreferredSize(container, wHint, hHint);
    }

    /** (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#layout(org.eclipse.draw2d.IFigure)
     */
    @Override
    public void layout(final IFigure container) {
        // Children of non-lifeline containers keep their current bounds.
        if (!(container instanceof LifelineFigure)) {
            return;
        }
        final LifelineFigure llf = (LifelineFigure) container;
        int x = 0;
        // Computed once per pass. The lifeline must have a parent, since the scan reads the
        // parent's children.
        final int width = maxHeaderWidth(llf);
        Dimension d;
        Rectangle r;
        for (final Iterator i = llf.getChildren().iterator(); i.hasNext();) {
            final IFigure child = (IFigure) i.next();
            r = child.getBounds().getCopy();
            d = child.getPreferredSize();
            r.y = 0;
            r.x = x;
            r.width = d.width;
            r.height = d.height;
            // The step uses the shared header width, not this child's width. With a widest header
            // of 70, children start at x 0, 82 and 164.
            x += width + SPACING;
            child.setBounds(r);
        }
    }

    /** (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#calculatePreferredSize(org.eclipse.draw2d.IFigure, int, int)
     */
    @Override
    public Dimension calculatePreferredSize(final IFigure container, final int wHint, final int hHint) {
        if (!(container instanceof LifelineFigure)) {
            return super.calculatePreferredSize(container, wHint, hHint);
        }
        final LifelineFigure llf = (LifelineFigure) container;
        int x = 0;
        int y = 0;
        Dimension d;
        for (final Iterator i = llf.getChildren().iterator(); i.hasNext();) {
            d = ((IFigure) i.next()).getPreferredSize();
            // This sums each child's own width and includes a trailing 12, so children 40 and 60
            // wide give 112, which can differ from the row layout produces.
            x += d.width + SPACING;
            y = Math.max(y, d.height);
        }
        return new Dimension(x, y);
    }

    /**
     * Returns the widest preferred header label width among the lifeline
     * figures sharing the parent of the given one.
     */
    private int maxHeaderWidth(final LifelineFigure llf) {
        Dimension d;
        int w = 0;
        // Only LifelineFigure siblings, including this one, count. The result is 0 when none have
        // a header label with width.
        for (final Iterator i = llf.getParent().getChildren().iterator(); i.hasNext();) {
            final Object figure = i.next();
            if (figure instanceof LifelineFigure) {
                d = ((LifelineFigure) figure).getHeaderLabel().getPreferredSize();
                w = Math.max(w, d.width);
            }
        }
        return w;
    }
}
