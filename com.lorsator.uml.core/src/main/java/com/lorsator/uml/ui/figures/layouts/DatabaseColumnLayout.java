/*
 * Lays out a LabeledFigure4's children in one row, each at its preferred size. Slots are spaced by
 * the widest name label among the LabeledFigure4 siblings under the same parent, plus a 12-pixel
 * gap, so every sibling uses the same stride. The preferred size is summed with that same stride.
 * Any other figure is left alone by layout and sized by the superclass.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.LabeledFigure4;
import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Layout manager for columns.
 */
public class DatabaseColumnLayout extends LorsatorFreeformLayout {

    private static final int COLUMN_GAP = 12;

    public final static DatabaseColumnLayout INSTANCE = new DatabaseColumnLayout();

    /**
     * Constructor
     */
    private DatabaseColumnLayout() {
    }

    public Dimension getPreferredSize(IFigure figure, int wHint, int hHint) {
        return calculatePreferredSize(figure, wHint, hHint);
    }

    @Override
    public void layout(IFigure figure) {
        if (!(figure instanceof LabeledFigure4)) {
            return;
        }
        LabeledFigure4 columnFigure = (LabeledFigure4) figure;
        int labelWidth = 0;
        // labelWidth stays 0 and serves as both the starting x and the y of every child.
        int nextX = labelWidth;
        // computeMaxColumnWidth dereferences the parent, so the figure must have one when it is
        // laid out.
        int colWidth = computeMaxColumnWidth(columnFigure);
        for (Iterator it = columnFigure.getChildren().iterator(); it.hasNext();) {
            IFigure child = (IFigure) it.next();
            Rectangle rc = child.getBounds().getCopy();
            Dimension prefSize = child.getPreferredSize();
            rc.y = labelWidth;
            rc.x = nextX;
            rc.width = prefSize.width;
            rc.height = prefSize.height;
            // With colWidth 40, children land at x 0, 52 and 104, whatever their own widths.
            nextX += (colWidth + COLUMN_GAP);
            child.setBounds(rc);
        }
    }

    @Override
    public Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
        if (!(figure instanceof LabeledFigure4)) {
            return super.calculatePreferredSize(figure, wHint, hHint);
        }
        LabeledFigure4 columnFigure = (LabeledFigure4) figure;
        Dimension prefSize;
        int width = 0;
        int height = 0;
        // Without a parent the shared width is 0, so each child counts with its own width plus the
        // gap.
        int colWidth = (columnFigure.getParent() != null) ? computeMaxColumnWidth(columnFigure) : 0;
        for (Iterator it = columnFigure.getChildren().iterator(); it.hasNext();) {
            IFigure child = (IFigure) it.next();
            prefSize = child.getPreferredSize();
            // Sums the larger of each child's own width and the shared column width, plus a gap.
            // Height is the tallest child.
            width += (Math.max(prefSize.width, colWidth) + COLUMN_GAP);
            height = (prefSize.height > height) ? prefSize.height : height;
        }
        return new Dimension(width, height);
    }

    private int computeMaxColumnWidth(LabeledFigure4 columnFigure) {
        int colWidth = 0;
        // Scans every sibling, including this figure; siblings of other types are ignored, and if
        // there are none the result is 0.
        for (Iterator it = columnFigure.getParent().getChildren().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof LabeledFigure4) {
                LabeledFigure4 c = (LabeledFigure4) o;
                colWidth = Math.max(colWidth, c.getNameLabel().getPreferredSize().width);
            }
        }
        return colWidth;
    }

}
