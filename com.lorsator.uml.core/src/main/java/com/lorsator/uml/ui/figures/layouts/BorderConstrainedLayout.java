package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.DirectionIndicatorFigure;
import com.lorsator.uml.diagram.InsetsProvider;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Layout that keeps the current location and size of the children but,
 * in contrast to an ordinary freeform layout, makes sure that children are
 * completely inside the parent's client area. If a figure to be laid out
 * overlaps the parent's boundaries, its location is changed to make it fit.
 */
public class BorderConstrainedLayout extends FreeXYLayout {

    private static final Insets NO_INSETS = new Insets(0, 0, 0, 0);
    public static final BorderConstrainedLayout INSTANCE2 = new BorderConstrainedLayout();

    /**
     * Constructor
     */
    public BorderConstrainedLayout() {
    }

    @Override
    public void layout(IFigure parent) {
        // Parents that are not an InsetsProvider get zero insets.
        Insets insets = NO_INSETS;
        if (parent instanceof InsetsProvider) {
            insets = ((InsetsProvider) parent).getInsets();
        }
        Dimension parentSize = parent.getSize();
        // A parent with no size yet leaves its children's bounds untouched.
        if (parentSize.isEmpty()) {
            return;
        }
        for (Iterator it = parent.getChildren().iterator(); it.hasNext();) {
            IFigure child = (IFigure) it.next();
            clampToBounds(child, parentSize, insets);
        }
    }

    /**
     * Only moves a child, never resizes it. Right and bottom overflow is pulled back first, then
     * the left and top checks win, so a child larger than the area ends up at the top-left inset.
     */
    private void clampToBounds(IFigure child, Dimension parentSize, Insets insets) {
        Rectangle childBounds = child.getBounds().getCopy();
        if (childBounds.x + childBounds.width > parentSize.width - insets.right) {
            childBounds.x = parentSize.width - childBounds.width - insets.left - insets.right;
        }
        if (childBounds.y + childBounds.height > parentSize.height - insets.bottom) {
            childBounds.y = parentSize.height - childBounds.height - insets.bottom;
        }
        if (childBounds.x < insets.left) {
            childBounds.x = insets.left;
        }
        if (childBounds.y < insets.top) {
            childBounds.y = insets.top;
        }
        // A direction indicator whose top is above the parent's bottom edge is pinned 15 px above
        // that edge.
        if (child instanceof DirectionIndicatorFigure && childBounds.y < parentSize.height) {
            childBounds.y = parentSize.height - 15;
        }
        child.setBounds(childBounds);
    }

}
