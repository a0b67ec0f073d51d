/*
 * Lays out a ShadowedTitleFigure as a titled table: its label is centred horizontally in the top
 * inset band, and every other child becomes a full-width row stacked below, with a 5-pixel gap
 * between rows. calculatePreferredSize mirrors this, taking the widest child and summing row
 * heights and gaps, then adding insets and shadow. Layout leaves other figures alone, and their
 * preferred size defers to the superclass.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.ShadowedTitleFigure;
import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

public class DatabaseIndexLayout extends LorsatorFreeformLayout {

    public final static DatabaseIndexLayout INSTANCE = new DatabaseIndexLayout();

    private final static int ROW_GAP = 5;

    private final static int DEFAULT_WIDTH = 50;

    /**
     * Constructor
     */
    private DatabaseIndexLayout() {
    }

    public Dimension getPreferredSize(IFigure figure, int wHint, int hHint) {
        return calculatePreferredSize(figure, wHint, hHint);
    }

    @Override
    public void layout(IFigure figure) {
        if (!(figure instanceof ShadowedTitleFigure)) {
            return;
        }
        ShadowedTitleFigure table = (ShadowedTitleFigure) figure;
        Insets labelInsets = ShadowedTitleFigure.LABEL_INSETS;
        // The inner width excludes the shadow and the side insets; for example, width 200, shadow
        // 4 and side insets of 10 give 176.
        int width = table.getSize().width - table.getShadowWidth() - labelInsets.left - labelInsets.right;
        // The first row starts one gap below the top inset band.
        int nextBottom = ROW_GAP + labelInsets.top;
        Label label = table.getLabel();
        for (Iterator it = table.getChildren().iterator(); it.hasNext();) {
            IFigure child = (IFigure) it.next();
            Rectangle rc = child.getBounds().getCopy();
            if (child.equals(label)) {
                Dimension prefSize = label.getPreferredSize();
                // Vertical centring in the top band uses the label's height from before this pass,
                // since rc still holds its old bounds.
                rc.y = (labelInsets.top - rc.height) / 2;
                rc.x = labelInsets.left + (width - prefSize.width) / 2;
                rc.width = prefSize.width;
                rc.height = prefSize.height;
            } else {
                rc.y = nextBottom;
                rc.x = labelInsets.left;
                // Rows keep their current height; only position and width are set here.
                rc.width = width;
            }
            // Only rows advance the position; the title label sits in the top inset band.
            if (!child.equals(label)) {
                nextBottom += rc.height + ROW_GAP;
            }
            child.setBounds(rc);
        }
    }

    @Override
    public Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
        if (!(figure instanceof ShadowedTitleFigure)) {
            return super.calculatePreferredSize(figure, wHint, hHint);
        }
        ShadowedTitleFigure table = (ShadowedTitleFigure) figure;
        Insets labelInsets = ShadowedTitleFigure.LABEL_INSETS;
        Label label = table.getLabel();
        int width = 0;
        int height = 0;
        // With exactly one child, the size comes from the label alone: its width plus the side
        // insets and shadow, and the top inset plus shadow as the height.
        if (table.getChildren().size() == 1) {
            width = label.getPreferredSize().width + labelInsets.left + labelInsets.right + table.getShadowWidth();
            height = labelInsets.top + table.getShadowWidth();
            return new Dimension(width, height);
        }
        Dimension prefSize;
        for (Iterator it = table.getChildren().iterator(); it.hasNext();) {
            IFigure child = (IFigure) it.next();
            prefSize = child.getPreferredSize();
            width = Math.max(width, prefSize.width);
            if (!child.equals(label)) {
                height += (ROW_GAP + prefSize.height);
            }
        }
        width += (labelInsets.left + labelInsets.right + table.getShadowWidth());
        // Example: two rows of 16 add 2 x (5 + 16) = 42; then come the insets, the shadow and one
        // more gap, which leaves room below the last row.
        height += (labelInsets.top + labelInsets.bottom + table.getShadowWidth() + ROW_GAP);
        return new Dimension(width, height);
    }

}
