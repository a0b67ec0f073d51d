package com.lorsator.uml.ui.figures.layouts;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Layout, that works like XYLayout, but won't allow figures to get outside
 * its parent figure's bounds.
 * 
 */
public class FreeBoxLayout 
extends FreeXYLayout {
    /**
     * Static instance of this layout manager.
     */
    public static final FreeBoxLayout INSTANCE3 = new FreeBoxLayout();
    
    /** (non-Javadoc)
     * @see org.eclipse.draw2d.XYLayout#setConstraint(org.eclipse.draw2d.IFigure, java.lang.Object)
     */
    @Override
    public void setConstraint(final IFigure figure, final Object constraint) {
        super.setConstraint(figure, constraint);
    }

    /** (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#invalidate()
     */
    @Override
    public void invalidate() {
        super.invalidate();
    }

    /** (non-Javadoc)
     * @see org.eclipse.draw2d.XYLayout#layout(org.eclipse.draw2d.IFigure)
     */
    @Override
    public void layout(final IFigure container) {
        // A zero-width or zero-height container returns early, so children are not all clamped to
        // 0,0 before the container has a real size.
        final Dimension size = container.getSize();
        if (size.isEmpty()) {
            return;
        }
        final List list = container.getChildren();
        IFigure child;
        for (final Iterator i = list.iterator(); i.hasNext();) {
            child = (IFigure) i.next();
            keepInside(child, size);
        }
    }

    /**
     * Adjusts the given figure's bounds to keep the figure within the given sized rectangle.
     * 
     * @param child The figure to be put inside.
     * @param size The size of the rectangle to put the figure into.
     */
    private void keepInside(final IFigure child, final Dimension size) {
        // The clamped bounds are built on a copy, and setBounds is called once with the result.
        final Rectangle r = child.getBounds().getCopy();
        // Right and bottom are clamped before left and top, so a child larger than the container
        // ends up at 0. Example: width 100, x 80, child width 150 gives x -50, then 0.
        if (r.x + r.width > size.width) {
            r.x = size.width - r.width;
        }
        if (r.y + r.height > size.height) {
            r.y = size.height - r.height;
        }
        if (r.x < 0) {
            r.x = 0;
        }
        if (r.y < 0) {
            r.y = 0;
        }
        child.setBounds(r);
    }
}
