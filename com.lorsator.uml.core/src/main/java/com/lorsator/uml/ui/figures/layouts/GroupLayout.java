/*
 * Sizes a group figure from the union of the bounds of its ColorableFigure children, plus padding,
 * and never below MIN_SIZE. Containers that are not EmptyShapeFigure get the inherited
 * LorsatorFreeformLayout calculation instead. layout does nothing, so children keep whatever
 * positions they already have, and getPreferredSize goes straight to calculatePreferredSize.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.ColorableFigure;
import com.lorsator.uml.diagram.EmptyShapeFigure;
import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A subclass of LorsatorFreeformLayout that calculates the preferred size of a group figure
 * from the bounds of its contained child figures.
 *
 */
public class GroupLayout
extends LorsatorFreeformLayout {
    /**
     * Only left, right and bottom enter calculatePreferredSize. Because INSTANCE is shared,
     * changing its padding affects every figure that uses it.
     */
    public Insets padding = new Insets(0, 0, 0, 0);
    public int gap = 0;
    public static final GroupLayout INSTANCE = new GroupLayout();
    public static final Dimension MIN_SIZE = new Dimension(1, 1);

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#getPreferredSize(org.eclipse.draw2d.IFigure, int, int)
     */
    public Dimension getPreferredSize(final IFigure container, final int wHint, final int hHint) {
        return calculatePreferredSize(container, wHint, hHint);
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.XYLayout#layout(org.eclipse.draw2d.IFigure)
     */
    @Override
    public void layout(final IFigure container) {
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#calculatePreferredSize(org.eclipse.draw2d.IFigure, int, int)
     */
    @Override
    public Dimension calculatePreferredSize(final IFigure container, final int wHint, final int hHint) {
        // Only EmptyShapeFigure containers get the colorable-children sizing below.
        if (!(container instanceof EmptyShapeFigure)) {
            return super.calculatePreferredSize(container, wHint, hHint);
        }
        final EmptyShapeFigure clf = (EmptyShapeFigure) container;
        int width = 0;
        int height = 0;
        Rectangle extent = null;
        final List children = clf.getChildren();
        final int size = children.size();
        IFigure childFig;
        Rectangle bounds;
        for (int index = 0; index < size; index++) {
            childFig = (IFigure) children.get(index);
            if (childFig instanceof ColorableFigure) {
                //Only count colorable child figures.
                bounds = childFig.getBounds();
                // The first bounds are copied, so the later unions grow a private rectangle rather
                // than a child's own bounds.
                if (extent == null) {
                    extent = bounds.getCopy();
                } else {
                    extent.union(bounds);
                }
            }
        }
        // A new Dimension is returned so the caller cannot alter the shared MIN_SIZE constant.
        if (extent == null) {// no children
            return new Dimension(MIN_SIZE);
        }
        // Only the extent's width and height count, not its position. An extent of 100x40 with
        // padding left 5, right 5 and bottom 3 gives 110x43.
        width  = Math.max(width, extent.width + padding.left + padding.right);
        height += extent.height + padding.bottom;
        height = Math.max(MIN_SIZE.height, height);
        width = Math.max(MIN_SIZE.width, width);
        return new Dimension(width, height);
    }
}
