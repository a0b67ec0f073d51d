/*
 * Lays out the children of a ClassifierFigure2 as equal cells below a header. When getModelBounds
 * is true, the cells sit side by side as columns; otherwise they are stacked as rows. The header
 * height is getSecondSectionSize for StereotypedLabelFigure containers and getBodyHeight
 * otherwise. Each child's own layout manager runs right after its bounds are set, so nested
 * content follows the new cell size in the same pass.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.ClassifierFigure2;
import com.lorsator.uml.diagram.StereotypedLabelFigure;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

public class StateLayout
extends FreeXYLayout {
    /** (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#layout(org.eclipse.draw2d.IFigure)
     */
    @Override
    public void layout(final IFigure container) {
        // Any container that is not a ClassifierFigure2 makes this cast throw ClassCastException.
        final ClassifierFigure2 parentFigure = (ClassifierFigure2) container;
        final int columns = parentFigure.getColumns();
        Rectangle r;
        LayoutManager lm;
        final boolean fixedWidth = parentFigure.getModelBounds();
        final Dimension size = parentFigure.getSize();
        final Insets parentInsets = parentFigure.getPadding();
        if (fixedWidth) {
            // Subtracting columns reserves one pixel per column for the 1-pixel step between
            // cells. A width of 200 with insets of 10 and 10 and 3 columns gives 177, w = 59, and
            // cells at x 10, 70 and 130.
            final int cellWidth = size.width - parentInsets.left - parentInsets.right - columns;
            final int cellHeight = size.height - parentInsets.top - parentInsets.bottom -
            	(container instanceof StereotypedLabelFigure ? parentFigure.getSecondSectionSize().height : parentFigure.getBodyHeight());
            // With zero columns the width falls back to 30, avoiding division by zero.
            final int w = (columns == 0) ? 30 : cellWidth / columns;
            int x = parentInsets.left;
            IFigure child;
            for (final Iterator i = parentFigure.getChildren().iterator(); i.hasNext();) {
                child = (IFigure) i.next();
                r = child.getBounds().getCopy();
                r.x = x;
                r.y = parentInsets.top +
                	(container instanceof StereotypedLabelFigure ? parentFigure.getSecondSectionSize().height : parentFigure.getBodyHeight());
                r.width = w;
                // Every cell gets the full height below the header and inside the insets.
                r.height = cellHeight;
                child.setBounds(r);
                x += w + 1;
                // The child is laid out against its new cell bounds at once, in the same pass.
                lm = child.getLayoutManager();
                if (lm != null) {
                    lm.layout(child);
                }
            }
        } else {
            // In row mode the column count also serves as the row count. A height of 150, insets
            // of 5 and 5, header 20 and 2 rows give 118, h = 59, and rows at y 25 and 85.
            final int cellHeight = size.height - parentInsets.top - parentInsets.bottom - columns -
	            (container instanceof StereotypedLabelFigure ? parentFigure.getSecondSectionSize().height : parentFigure.getBodyHeight());
            final int h = (columns > 0) ? cellHeight / columns : 30;
            final int cellWidth = size.width - parentInsets.right - parentInsets.left;
            int y = parentInsets.top +
            	(container instanceof StereotypedLabelFigure ? parentFigure.getSecondSectionSize().height : parentFigure.getBodyHeight());
            IFigure child;
            for (final Iterator i = parentFigure.getChildren().iterator(); i.hasNext();) {
                child = (IFigure) i.next();
                r = child.getBounds().getCopy();
                r.x = parentInsets.left;
                r.y = y;
                r.width = cellWidth;
                r.height = h;
                child.setBounds(r);
                y += h + 1;
                lm = child.getLayoutManager();
                if (lm != null) {
                    lm.layout(child);
                }
            }
        }
    }
}
