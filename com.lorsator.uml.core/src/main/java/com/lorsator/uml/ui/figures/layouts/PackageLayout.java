/*
 * Lays out and sizes a package figure in one of two modes, chosen by SizedFigure.isResizable. In
 * resizable mode the label figures from getChildFigures are stacked at the top and the base size
 * is set from them. The AbstractShapeFigure children are then shifted down and right so that their
 * union starts below the labels and at least padding.left from the left edge. In fixed mode the
 * base size is kept and the labels are stacked below it, each aligned by its text alignment.
 * calculatePreferredSize, which layout calls first, also moves shape children and in fixed mode
 * resizes labels and rewrites the base width, so measuring has side effects.
 */
package com.lorsator.uml.ui.figures.layouts;

import com.lorsator.uml.diagram.AbstractShapeFigure;
import com.lorsator.uml.diagram.ShadowFigure2;
import com.lorsator.uml.diagram.SizedFigure;
import com.lorsator.uml.standard.LorsatorFreeformLayout;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A subclass of LorsatorFreeformLayout that lays out a package figure and calculates
 * its size from the contained shape figures and its label figures.
 */
public class PackageLayout
extends LorsatorFreeformLayout {
    /**
     * Insets order is top, left, bottom, right. Top and left act as minimum offsets for the shape
     * block, bottom is added below it, and right only widens the size.
     */
    public Insets padding = new Insets(5, 10, 5, 10);
    /**
     * Places the labels in resizable mode. Left and right widen the label block, and top is the
     * first label's y in layout.
     */
    public Insets itemInsets = new Insets(5, 10, 5, 10);
    /**
     * Supplies getZoom for the fixed-mode base width, so it must be non-null whenever a
     * SizedFigure is measured.
     */
    public PackageEditModel pkgEditModel;
    /**
     * Vertical spacing between stacked labels.
     */
    public int gap = 0;
    public PackageLayout(final PackageEditModel pkgEditModel) {
        this.pkgEditModel = pkgEditModel;
    }

    /**
     * This field is static and not final, so reassigning it changes the size floor of every
     * PackageLayout.
     */
    public static Dimension MIN_SIZE = new Dimension(80, 60);

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.XYLayout#layout(org.eclipse.draw2d.IFigure)
     */
    @Override
    public void layout(final IFigure container) {
        if (!(container instanceof SizedFigure)) {
            super.layout(container);
            return;
        }
        // Only p.y is used: it offsets the fixed-mode label column.
        final Point p = getOrigin(container);
        final SizedFigure sizedFig = (SizedFigure) container;
        if (sizedFig instanceof ShadowFigure2) {
            ((ShadowFigure2) sizedFig).getShadowWidth();
        }
        
        // Rectangle.getSize returns a new Dimension, so growing baseDim changes nothing until
        // setSize is called.
        final Dimension baseDim = container.getBounds().getSize();
        // Each layout pass runs the measuring side effects, such as shape shifts and base size
        // updates, before it positions anything.
        Dimension preferred = calculatePreferredSize(sizedFig, -1, -1);

        // The figure only grows, never shrinks. Bounds of 60x200 with a preferred size of 80x150
        // become 80x200.
        if ((baseDim.height < preferred.height) || 
            (baseDim.width < preferred.width)) {
            if (baseDim.height < preferred.height) {
                baseDim.height = preferred.height;
            }
            if (baseDim.width < preferred.width) {
                baseDim.width = preferred.width;
            }
            sizedFig.setSize(baseDim);
        }

        final List children = sizedFig.getChildren();
        if (sizedFig.isResizable()) {
            int lastChildWidth = 0;
            int totalHeight = 0;
            Rectangle extent = null;
            final int csize = children.size();
            IFigure childFig;
            Rectangle bounds;
            for (int index = 0; index < csize; index++) {
                childFig = (IFigure) children.get(index);
                // Builds the union of all shape children's bounds, copying the first one so that
                // no child's own rectangle is modified.
                if (childFig instanceof AbstractShapeFigure) {
                    bounds = childFig.getBounds();
                    if (extent == null) {
                        extent = bounds.getCopy();
                    } else {
                        extent.union(bounds);
                    }
                }
            }
            Rectangle bound;
            {
                bound = new Rectangle(0, 0, 0, 0);
            }
            // The first pass stacks visible labels at their preferred sizes, starting at
            // itemInsets.left and itemInsets.top, and tracks the widest one.
            int y = itemInsets.top;
            final IFigure[] marks = sizedFig.getChildFigures();
            final int typeCount = marks.length;
            IFigure childFigure;
            int typeHeight;
            Dimension d;
            for (int i = 0; i < typeCount; i++) {
                childFigure = marks[i];
                if (childFigure.isVisible()) {
                    childFigure.setBounds(new Rectangle(itemInsets.left, y,
                        (d = childFigure.getPreferredSize()).width,
                        (typeHeight = d.height)));
                    lastChildWidth = Math.max(d.width, lastChildWidth);
                    y += typeHeight;
                }
            }
            // When there are at least two labels, adds gap times one less than the total child
            // count, which includes shapes as well as labels.
            y += (typeCount > 1) ? gap * (csize - 1) : 0;
            // With a widest label of 60 and the default item insets, the label block is 80 wide.
            lastChildWidth += itemInsets.left + itemInsets.right;
            y += padding.bottom;
            int ty = 0;
            // The second pass moves each visible label to its final place, centred in the label
            // block width and stacked from y 0. A 40-wide label in an 80-wide block lands at x 20.
            for (int i = 0; i < typeCount; i++) {
                childFigure = marks[i];
                if (childFigure.isVisible()) {
                    d = childFigure.getPreferredSize();
                    childFigure.setBounds(new Rectangle((lastChildWidth / 2) - d.width / 2, ty,
                                d.width,
                                typeHeight = d.height));
                    ty += typeHeight;
                }
            }
            // The base size records the label block: its width and the stacked height including
            // padding.bottom.
            sizedFig.setBaseSize(new Dimension(lastChildWidth, y));
            
            Point compensation;
            int h;
            {
                // Shifts the shapes so their union starts at least at the label height plus
                // padding.top, and at least padding.left from the left. With y 40, an extent at
                // (3, 20) is moved by (7, 25).
                compensation = new Point(0, 0);
                h = y + padding.top;
                if (extent.y < h) {
                    compensation.y = h - extent.y;
                }
                if (extent.x < padding.left) {
                    compensation.x = padding.left - extent.x;
                }
            }
            // setLocation keeps each shape's size and moves it by the same offset, so their
            // relative arrangement is preserved.
            for (int index = 0; index < csize; index++) {
                childFig = (IFigure) children.get(index);
                if (childFig instanceof AbstractShapeFigure) {
                    bounds = childFig.getBounds().getCopy();
                    bounds.translate(compensation);
                    childFig.setLocation(bounds.getLocation());
                }
            }
            extent.translate(compensation);
        } else {
            // In fixed mode the base size is read and written back unchanged, and the labels start
            // just below it, offset by padding.top and the origin y.
            final Dimension size = sizedFig.getBaseSize();
            sizedFig.setBaseSize(size);
            int y = size.height + padding.top + p.y;
            final IFigure[] marks = sizedFig.getChildFigures();
            final int typeCount = marks.length;
            if (typeCount > 0) {
                final int lastIndex = typeCount - 1;
                Label childFigure;
                for (int indexy = 0; indexy < typeCount; indexy++) {
                    // Every child figure must be a Label here, or the cast throws
                    // ClassCastException.
                    childFigure = (Label) marks[indexy];
                    if (childFigure.isVisible()) {
                        childFigure.setSize(childFigure.getPreferredSize());
                        final Rectangle bounds = childFigure.getBounds();
                        int x = itemInsets.left;
                        // Labels with LEFT or any other alignment start at itemInsets.left. CENTER
                        // labels are centred in the possibly grown width, and RIGHT labels sit
                        // flush with the right edge.
                        if (childFigure.getTextAlignment() == PositionConstants.CENTER) {
                            x = (baseDim.width - bounds.width) / 2;
                        }
                        if (childFigure.getTextAlignment() == PositionConstants.RIGHT) {
                            x = baseDim.width - bounds.width;
                        }
                        childFigure.setLocation(new Point(x, y));
                        // With gap 2 and labels 15 high, successive visible labels land at y, y+19
                        // and y+38, because every label but the last adds the gap twice.
                        y += bounds.height + gap;
                        if (indexy != lastIndex) {
                            y += gap;
                        }
                    }
                }
            }
        }
    }

    /**
     * (non-Javadoc)
     * @see org.eclipse.draw2d.AbstractLayout#calculatePreferredSize(org.eclipse.draw2d.IFigure, int, int)
     */
    @Override
    public Dimension calculatePreferredSize(final IFigure container, final int wHint, final int hHint) {
        // Containers that are not SizedFigure use the inherited calculation.
        if (!(container instanceof SizedFigure)) {
            return super.calculatePreferredSize(container, wHint, hHint);
        }
        final SizedFigure sizedFig = (SizedFigure) container;
        int width = 0;
        int height = 0;
        final List children = sizedFig.getChildren();
        final boolean resizable = sizedFig.isResizable();
        final Dimension dimension = pkgEditModel.getSize();
        final Dimension size = sizedFig.getBaseSize();
        // Resizable: width is the widest label's preferred width plus itemInsets left and right,
        // and height is the sum of all label heights, including hidden ones.
        if (resizable) {
            Rectangle extent = null;
            final int csize = children.size();
            IFigure childFig;
            Rectangle bounds;
            for (int index = 0; index < csize; index++) {
                childFig = (IFigure) children.get(index);
                if (childFig instanceof AbstractShapeFigure) {
                    bounds = childFig.getBounds();
                    if (extent == null) {
                        extent = bounds.getCopy();
                    } else {
                        extent.union(bounds);
                    }
                }
            }
            Rectangle bound;
            {
                // Starting at (0, 0) makes the later union with the shape extent always reach the
                // origin.
                bound = new Rectangle(0, 0, 0, 0);
            }
            final IFigure[] marks = sizedFig.getChildFigures();
            final int typeCount = marks.length;
            IFigure childFigure;
            Dimension d;
            for (int index = 0; index < typeCount; index++) {
                childFigure = marks[index];
                d = childFigure.getPreferredSize();
                width = Math.max(d.width, width);
                height += d.height;
                bound.union(childFigure.getBounds());
            }
            height += (typeCount > 1) ? gap * (csize - 1) : 0;
            width += itemInsets.left + itemInsets.right;
            {
                Point compensation;
                int h;
                {
                    compensation = new Point(0, 0);
                    // The threshold here is the label height alone, without the padding.top that
                    // layout adds.
                    h = height;
                    if (extent.y < h) {
                        compensation.y = h - extent.y;
                    }
                    if (extent.x < padding.left) {
                        compensation.x = padding.left - extent.x;
                    }
                }
                // Measuring moves the shape children as a side effect.
                for (int index = 0; index < csize; index++) {
                    childFig = (IFigure) children.get(index);
                    if (childFig instanceof AbstractShapeFigure) {
                        bounds = childFig.getBounds().getCopy();
                        bounds.translate(compensation);
                        childFig.setLocation(bounds.getLocation());
                    }
                }
                extent.translate(compensation);
            }
            // Labels 60 wide and 30 tall give a label width of 80. An extent of 120x100 after the
            // union then gives width max(80, 140) = 140 and height 30 + 100 + 5 = 135, which is
            // above MIN_SIZE.
            extent.union(bound);
            width = Math.max(
                width,
                extent.width + padding.left + padding.right);
            height += extent.height + padding.bottom;
            height = Math.max(MIN_SIZE.height, height);
            width = Math.max(MIN_SIZE.width, width);
            return new Dimension(width, height);
        } else {
            // A base height of 40 with labels of 50x15 and 70x15 and gap 0 gives height 40 + 5 +
            // 30 = 75 and width 70 + 20 = 90. This pass also sets each label to its preferred
            // size.
            height = size.height + padding.top;
            final IFigure[] edges = sizedFig.getChildFigures();
            final int typeCount = edges.length;
            IFigure edge;
            Dimension d;
            for (int index = 0; index < typeCount; index++) {
                edge = edges[index];
                edge.setSize(d = edge.getPreferredSize());
                width = Math.max(d.width, width);
                height += d.height;
            }
            height += (typeCount > 1) ? gap * (typeCount - 1) : 0;
            width += padding.left + padding.right;
            height = Math.max(MIN_SIZE.height, height);
            width = Math.max(MIN_SIZE.width, width);
            // Stores the base width scaled by zoom and truncated, so 90 at zoom 1.5 becomes 135.
            // The returned Dimension is not scaled.
            size.width = (int) (width * pkgEditModel.getZoom());
            sizedFig.setBaseSize(size);
            int newHeight = (width * dimension.height) / dimension.width;
            return new Dimension(width, height);
        }
    }
}
