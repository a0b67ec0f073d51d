package com.lorsator.uml.ui.figures.layouts;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * This class allows to place figures using {@link Rectangle rectangles as
 * constraints}.
 * 
 */
public class FreeXYLayout
extends XYLayout {
    /**
     * Static instance of this layout manager.
     */
    public static final FreeXYLayout INSTANCE = new FreeXYLayout();

    /**
     * Returns the minimum size of the given figure, that it can possibly has to occupy.
     *
     * @param container The container to be analysed for minimum size.
     * @param wHint This valueholder exists for compatibility purposes only.
     * @param hHint This valueholder exists for compatibility purposes only.
     * @return Minimum size necessary for the container.
     */
    public Dimension getMinimumSize(final IFigure container, final int wHint, final int hHint) {
        // The union starts from an empty rectangle at 0,0, so the origin is always included and
        // the size runs from 0,0 to the farthest child corner.
        final Rectangle bounds = new Rectangle();
        final List children = container.getChildren();
        IFigure child;
        for (int i = 0; i < children.size(); i++) {
            child = (IFigure) children.get(i);
            bounds.union(child.getBounds());
        }
        // expand grows every side by the given amount, so the total width grows by twice the
        // insets' width. Example: left 2 and right 3 add 10.
        bounds.expand(
            container.getInsets().getWidth(),
            container.getInsets().getHeight());
        return bounds.getSize();
    }

    /**
     * Returns the preferred size of the child. The size returned is
     * purely determined by the child's contraints (location and size).
     *
     * @return preferred size
     * @param container The container to be analysed for preferred size.
     * @param wHint This valueholder exists for compatibility purposes only.
     * @param hHint This valueholder exists for compatibility purposes only.
     * @see org.eclipse.draw2d.AbstractLayout#getPreferredSize(IFigure, int, int)
     */
    public Dimension getPreferredSize(final IFigure container, final int wHint, final int hHint) {
        // Always recomputes the size; no cached value is used.
        return calculatePreferredSize(container, wHint, hHint);
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#layout(org.eclipse.draw2d.IFigure)
     */
    @Override
    public void layout(final IFigure container) {
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#calculatePreferredSize(org.eclipse.draw2d.IFigure, int, int)
     */
    public Dimension calculatePreferredSize(final IFigure container, final int wHint, final int hHint) {
        final Rectangle bounds = new Rectangle();
        final List children = container.getChildren();
        IFigure child;
        for (int i = 0; i < children.size(); i++) {
            child = (IFigure) children.get(i);
            bounds.union(child.getBounds());
        }
        bounds.expand(
            container.getInsets().getWidth(),
            container.getInsets().getHeight());
        // The preferred size is never smaller than the border's preferred size or the container's
        // current size.
        bounds.union(getBorderPreferredSize(container));
        bounds.union(container.getBounds().getSize());
        return bounds.getSize();
    }
}
