/*
 * Places each ResizeHandleFigure child of a destruction marker centred horizontally on the
 * marker's bottom edge, keeping the handle's size. Other children are left untouched. The
 * container must be an AbstractTextFigure.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.AbstractTextFigure;
import com.lorsator.uml.diagram.GradientBarFigure;
import com.lorsator.uml.diagram.ResizeHandleFigure;
import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.Comparator;
import java.util.Iterator;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class SequenceItemDestructionLayout
extends LorsatorFreeformLayout {
    public static final SequenceItemDestructionLayout INSTANCE = new SequenceItemDestructionLayout();
    private static final int markerSize = 8;
    private static final int gap = 10;
    private static final int maxHeight = 100;
    /**
     * Orders GradientBarFigure instances by y and throws IllegalStateException when two share a y,
     * so any sort using it fails on ties.
     */
    private static final Comparator yOrder = new Comparator() {
        public int compare(final Object o1, final Object o2) {
            final GradientBarFigure e1 = (GradientBarFigure) o1;
            final GradientBarFigure e2 = (GradientBarFigure) o2;
            final int y1 = e1.getLocation().y;
            final int y2 = e2.getLocation().y;
            if (y1 == y2) {
                throw new IllegalStateException("Childs have the same location.");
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
        // Any container that is not an AbstractTextFigure makes this cast throw
        // ClassCastException.
        final AbstractTextFigure destructionMarker = (AbstractTextFigure) container;
        final Rectangle parentBounds = destructionMarker.getBounds();
        Rectangle b;
        for (final Iterator i = destructionMarker.getChildren().iterator(); i.hasNext();) {
            final Figure child = (Figure) i.next();
            b = child.getBounds().getCopy();
            // Only the parent's width and height enter the position, not its location. A 40x30
            // parent with an 8x8 handle puts the handle at x 16, y 22.
            final int x = (parentBounds.width - b.width) / 2;
            if (child instanceof ResizeHandleFigure) {
                b.x = x;
                b.y = parentBounds.height - b.height;
                child.setBounds(b);
            }
        }
    }
}
