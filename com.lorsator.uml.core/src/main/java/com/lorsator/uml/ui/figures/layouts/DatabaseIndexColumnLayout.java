/*
 * Places a LabeledFigure's children side by side at y 0, each at its preferred size. x steps by
 * the widest label among the LabeledFigure siblings of the same parent, plus a 12-pixel gap, so
 * sibling rows share slot positions. The preferred size uses the same slot width when a parent
 * exists. Layout ignores other figures, and their preferred size defers to the superclass.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.LabeledFigure;
import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class DatabaseIndexColumnLayout extends LorsatorFreeformLayout {

    private static final int COLUMN_GAP = 12;

    public final static DatabaseIndexColumnLayout INSTANCE = new DatabaseIndexColumnLayout();

    /**
     * Constructor
     */
    private DatabaseIndexColumnLayout() {
    }

    public Dimension getPreferredSize(IFigure figure, int wHint, int hHint) {
        return calculatePreferredSize(figure, wHint, hHint);
    }

    @Override
    public void layout(IFigure figure) {
        if (!(figure instanceof LabeledFigure)) {
            return;
        }
        LabeledFigure columnFigure = (LabeledFigure) figure;
        // labelWidth is fixed at 0 and supplies both the first x and each child's y.
        int labelWidth = 0;
        int nextX = labelWidth;
        // The parent is read without a null check, so layout needs the figure to be attached to a
        // parent.
        int colWidth = computeMaxColumnWidth(columnFigure);
        for (Iterator it = columnFigure.getChildren().iterator(); it.hasNext();) {
            IFigure child = (IFigure) it.next();
            Rectangle rc = child.getBounds().getCopy();
            Dimension prefSize = child.getPreferredSize();
            rc.y = labelWidth;
            rc.x = nextX;
            rc.width = prefSize.width;
            rc.height = prefSize.height;
            // Example: a widest sibling label of 30 puts the children at x 0, 42 and 84.
            nextX += (colWidth + COLUMN_GAP);
            child.setBounds(rc);
        }
    }

    @Override
    public Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
        if (!(figure instanceof LabeledFigure)) {
            return super.calculatePreferredSize(figure, wHint, hHint);
        }
        LabeledFigure columnFigure = (LabeledFigure) figure;
        Dimension prefSize;
        int width = 0;
        int height = 0;
        // A detached figure uses a slot width of 0, leaving each child's own width plus the gap.
        int colWidth = (columnFigure.getParent() != null) ? computeMaxColumnWidth(columnFigure) : 0;
        for (Iterator it = columnFigure.getChildren().iterator(); it.hasNext();) {
            IFigure child = (IFigure) it.next();
            prefSize = child.getPreferredSize();
            // Preferred width adds the larger of each child's own width and the shared slot width, plus a gap.
            // Height is the tallest child.
            width += (Math.max(prefSize.width, colWidth) + COLUMN_GAP);
            height = (prefSize.height > height) ? prefSize.height : height;
        }
        return new Dimension(width, height);
    }

    private int computeMaxColumnWidth(LabeledFigure columnFigure) {
        int colWidth = 0;
        // The figure itself is among the siblings scanned; non-LabeledFigure siblings are skipped,
        // and an empty set yields 0.
        for (Iterator it = columnFigure.getParent().getChildren().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof LabeledFigure) {
                LabeledFigure c = (LabeledFigure) o;
                colWidth = Math.max(colWidth, c.getLabel().getPreferredSize().width);
            }
        }
        return colWidth;
    }

}
