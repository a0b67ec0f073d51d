/*
 * Stacks the children of a ShadowFigure from top to bottom, each stretched to the inner width and
 * given its preferred height, and computes a matching preferred size from the widest child and the
 * summed heights. Any other container is handed to the superclass. Padding and spacing are public
 * fields, and INSTANCE is shared, so changing them there affects every container that uses it.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.ShadowFigure;
import com.lorsator.uml.diagram.ShadowFigure2;
import com.lorsator.uml.standard.LorsatorFreeformLayout;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Layout manager for the container figure. It's purpose is to 'stack'
 * children nodes from top to bottom.
 */
public class ContainerLayout extends LorsatorFreeformLayout {

    /**
     * Insets are in the order top, left, bottom, right: 3 above and below, 6 at each side.
     */
    public Insets padding = new Insets(3, 6, 3, 6);

    public int spacing = 0;

    public final static ContainerLayout INSTANCE = new ContainerLayout();

    /**
     * Constructor
     */
    public ContainerLayout() {
    }

    public Dimension getPreferredSize(IFigure container, int wHint, int hHint) {
        return calculatePreferredSize(container, wHint, hHint);
    }

    @Override
    public void layout(IFigure container) {
        if (!(container instanceof ShadowFigure)) {
            super.layout(container);
            return;
        }
        Point offset = getOrigin(container);
        ShadowFigure shadowFigure = (ShadowFigure) container;
        int shadowWidth = (shadowFigure instanceof ShadowFigure2) ? ((ShadowFigure2) shadowFigure).getShadowWidth() : 0;
        // Shadow width is removed from both dimensions: bounds of 100x60 with shadow 4 leave
        // 96x56, and each child then gets a width of 96 - 6 - 6 = 84.
        Dimension containerSize = shadowFigure.getBounds().getSize().getExpanded(-shadowWidth, -shadowWidth);
        int nextY = padding.top + offset.y;
        List childrens = shadowFigure.getChildren();
        int size = childrens.size();
        int lastIndex = size - 1;
        int width = containerSize.width - padding.left - padding.right;
        for (int i = 0; i < size; i++) {
            IFigure child = (IFigure) childrens.get(i);
            // The size is set before the bounds are read, so rc.height is the preferred height
            // just assigned.
            child.setSize(width, child.getPreferredSize().height);
            Rectangle rc = child.getBounds();
            // Only y includes the origin offset; x is always padding.left.
            int nextX = padding.left;
            child.setLocation(new Point(nextX, nextY));
            // Each child advances nextY by its height plus spacing, plus a second spacing unless
            // it is the last child.
            nextY += rc.height + spacing;
            if (i != lastIndex) {
                nextY += spacing;
            }
        }
        int nextBottom = nextY + padding.bottom;
    }

    @Override
    public Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
        if (!(container instanceof ShadowFigure)) {
            return super.calculatePreferredSize(container, wHint, hHint);
        }
        ShadowFigure shadowFigure = (ShadowFigure) container;
        int shadowWidth = (shadowFigure instanceof ShadowFigure2) ? ((ShadowFigure2) shadowFigure).getShadowWidth() : 0;
        int width = 0;
        Dimension prefSize;
        int height = padding.top + padding.bottom;
        List childrens = shadowFigure.getChildren();
        int size = childrens.size();
        // Example: children of 50x10 and 70x12 with spacing 0 and shadow 4 give a width of 70 + 12
        // + 4 = 86 and a height of 6 + 22 + 4 = 32.
        for (int i = 0; i < size; i++) {
            prefSize = ((IFigure) childrens.get(i)).getPreferredSize();
            width = (prefSize.width > width) ? prefSize.width : width;
            height += prefSize.height;
        }
        if (size > 1) {
            height += (spacing * (size - 1));
        }
        int left = padding.left > padding.left ? padding.left : padding.left;
        int right = padding.right > padding.right ? padding.right : padding.right;
        return new Dimension(width + left + right + shadowWidth, height + shadowWidth);
    }

}
