package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A simple layout manager for labelled figures.
 * 
 */
public class LabelledFigureLayout
extends LorsatorFreeformLayout {
    /**
     * Private constructor.
     */
    private LabelledFigureLayout() {
    }

    /**
     * Static instance of this layout manager.
     */
    public static final LabelledFigureLayout INSTANCE = new LabelledFigureLayout();

    /**
     * The container being asked for its own preferred size, or null.
     */
    private IFigure asked;

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#getPreferredSize(org.eclipse.draw2d.IFigure, int, int)
     */
    public Dimension getPreferredSize(final IFigure container, final int wHint, final int hHint) {
        // Answers the container's own preferred size. A container that asks this layout back
        // while it is being asked (directly, or through its minimum size) gets the inherited
        // calculation instead.
        if (container == asked) {
            return calculatePreferredSize(container, wHint, hHint);
        }
        final IFigure outer = asked;
        asked = container;
        try {
            return container.getPreferredSize(wHint, hHint);
        } finally {
            asked = outer;
        }
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#layout(org.eclipse.draw2d.IFigure)
     */
    @Override
    public void layout(final IFigure container) {
        final int cWidth = container.getSize().width;
        final int cHeight = container.getSize().height;
        // Children are stacked upward from the container's bottom edge, so the first child is the
        // lowest. Example: height 50 with children 10 and 20 high gives y 40, then 20.
        int y = cHeight;
        final List children = container.getChildren();
        IFigure child;
        Rectangle bounds;
        for (Iterator i = children.iterator(); i.hasNext();) {
            child = (IFigure) i.next();
            bounds = child.getBounds().getCopy();
            // A child with empty bounds takes no height and is placed at the current y.
            if (!bounds.isEmpty()) {
                y -= bounds.height;
            }
            // Centred horizontally; a child wider than the container gets a negative x.
            bounds.x = (cWidth - bounds.width) / 2;
            bounds.y = y;
            child.setBounds(bounds);            
        }
    }
}
