/*
 * Lays out a LabelFigure table: the title label is centred in the top padding band, and all other
 * children are stacked beneath it as full-width rows 5 pixels apart. Any ShadowedTitleFigure row
 * is laid out again at once inside its new bounds. The preferred size adds the widest child, row
 * heights, gaps, padding and shadow. Figures that are not LabelFigures get no layout here and
 * superclass sizing.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.LabelFigure;
import com.lorsator.uml.diagram.ShadowedTitleFigure;
import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

public class DatabaseTableLayout extends LorsatorFreeformLayout {

    public final static DatabaseTableLayout INSTANCE = new DatabaseTableLayout();

    private final static int ROW_GAP = 5;

    private final static int DEFAULT_WIDTH = 50;

    /**
     * Constructor
     */
    private DatabaseTableLayout() {
    }

    public Dimension getPreferredSize(IFigure figure, int wHint, int hHint) {
        return calculatePreferredSize(figure, wHint, hHint);
    }

    @Override
    public void layout(IFigure figure) {
        if (!(figure instanceof LabelFigure)) {
            return;
        }
        LabelFigure table = (LabelFigure) figure;
        Insets labelInsets = LabelFigure.padding;
        // Row width is the table width less the shadow and side padding, e.g. 300 - 5 - 8 - 8 =
        // 279.
        int width = table.getSize().width - table.getShadowWidth() - labelInsets.left - labelInsets.right;
        // Rows begin one ROW_GAP below the top padding band.
        int nextBottom = ROW_GAP + labelInsets.top;
        Label label = table.getLabel();
        for (Iterator it = table.getChildren().iterator(); it.hasNext();) {
            IFigure child = (IFigure) it.next();
            Rectangle rc = child.getBounds().getCopy();
            if (child.equals(label)) {
                Dimension prefSize = label.getPreferredSize();
                // Centres the label vertically in the top band using its old height held in rc,
                // not the preferred height set below.
                rc.y = (labelInsets.top - rc.height) / 2;
                rc.x = labelInsets.left + (width - prefSize.width) / 2;
                rc.width = prefSize.width;
                rc.height = prefSize.height;
            } else {
                rc.y = nextBottom;
                // Rows keep their existing height and are only moved and stretched.
                rc.x = labelInsets.left;
                rc.width = width;
            }
            // Only rows advance nextBottom; the label sits in the top padding band and does not
            // push rows down.
            if (!child.equals(label)) {
                nextBottom += rc.height + ROW_GAP;
            }
            child.setBounds(rc);
            if (child instanceof ShadowedTitleFigure) {
                ShadowedTitleFigure c = (ShadowedTitleFigure) child;
                // Nested title figures run their own layout manager right after their bounds
                // change, so their rows follow the new size within this same pass.
                c.getLayoutManager().layout(c);
            }
        }
    }

    @Override
    public Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
        if (!(figure instanceof LabelFigure)) {
            return super.calculatePreferredSize(figure, wHint, hHint);
        }
        LabelFigure table = (LabelFigure) figure;
        Insets labelInsets = LabelFigure.padding;
        Label label = table.getLabel();
        int width = 0;
        int height = 0;
        // A table with a single child is sized from the label only, with the top padding plus
        // shadow as its height.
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
        // Example: rows of 18 and 20 give 5 + 18 + 5 + 20 = 48; then come the top and bottom
        // padding, the shadow and one trailing gap.
        height += (labelInsets.top + labelInsets.bottom + table.getShadowWidth() + ROW_GAP);
        return new Dimension(width, height);
    }

}
