/*
 * Places the labels attached to a line segment so they sit beside it without crossing it.
 * createLocator deals the label models alternately into two groups and measures each group as a
 * stack anchored at the base point. It then picks a layout case from where end lies relative to
 * the viewport bounds and shifts each stack to one side of base by a 7-pixel gap, stepping further
 * while the stack still intersects the segment from base to end. Each group's rectangle and side
 * are recorded, and the union of both, grown by the gap, becomes the locator's overall bounds.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.pelteno.geometry.GeometryHelper;
import com.pelteno.geometry.RectangleHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class LabelPlacement {

    /**
     * One stack of labels: its models, the rectangle they occupy once placed, and a
     * PositionConstants side chosen by createLocator. The fields are public and createLocator
     * writes them directly. A group that is never placed keeps an empty list, a zero rectangle at
     * the origin and side 0.
     */
    static public class LocatorGroup {

        public int getSide() {
            return side;
        }

        public Rectangle getBounds() {
            return bounds;
        }

        public Collection getModels() {
            return models;
        }

        public Collection models = new ArrayList();
        public Rectangle bounds = new Rectangle(0, 0, 0, 0);
        public int side;

    }

    /**
     * Result of createLocator: two groups and the rectangle that covers both placed stacks plus
     * the gap margin, or a zero rectangle when there are no labels.
     */
    static public class Locator {

        public Rectangle getBounds() {
            return bounds;
        }

        public LocatorGroup[] getGroups() {
            return groups;
        }

        public Rectangle bounds;
        public LocatorGroup[] groups;

    }

    /**
     * Used in three ways: as the gap between base and each stack, as the step for sliding a stack
     * off the segment, and as the margin added around the final bounds.
     */
    private static final Dimension labelGap = new Dimension(7, 7);

    /**
     * Only rectangles are computed here; the models are just read for their preferred sizes. base
     * is the anchor the stacks are placed around, the segment from base to end is what they must
     * avoid, and mid decides which stack goes to which side.
     */
    public static Locator createLocator(
        Rectangle viewPortBounds,
        Collection outputs,
        Point base,
        Point end,
        Point mid) {
        LocatorGroup group1 = new LocatorGroup();
        LocatorGroup group2 = new LocatorGroup();
        Locator locator = new Locator();
        locator.groups = new LocatorGroup[] { group1, group2 };
        partitionModels(outputs, group1, group2);
        // With no label models, both groups keep their defaults and the locator bounds are a zero
        // rectangle at the origin.
        if (group1.models.isEmpty() && group2.models.isEmpty()) {
            locator.bounds = new Rectangle(0, 0, 0, 0);
            return locator;
        }
        // An empty group gets a zero-size rectangle at base, so the translate and union code below
        // can still use it.
        Rectangle bounds1 = null;
        if (!group1.models.isEmpty())
            bounds1 = computeBounds(group1, base);
        else
            bounds1 = new Rectangle(base.x, base.y, 0, 0);
        Rectangle bounds2 = null;
        if (!group2.models.isEmpty())
            bounds2 = computeBounds(group2, base);
        else
            bounds2 = new Rectangle(base.x, base.y, 0, 0);
        // Works on a copy so the caller's viewport rectangle is left untouched. Shrinking by 1 on
        // every side (width and height each lose 2) is skipped for rectangles 4 or less wide or
        // high.
        Rectangle bounds = viewPortBounds.getCopy();
        if (bounds.width > 4 && bounds.height > 4)
            bounds.shrink(1, 1);
        // The location of end relative to the shrunk bounds, as judged from base by
        // RectangleHelper, selects the layout case. A result not listed here leaves both
        // rectangles at base and the groups unplaced.
        switch (RectangleHelper.getPointLocation(bounds, base, end)) {
            case PositionConstants.NORTH :
                {
                    // The groups swap rectangles and model lists together, so each list stays with
                    // its own size. When mid is to the right of base, the wider stack becomes
                    // group 1, which goes to the left; otherwise the narrower one does.
                    if (mid.x > base.x) {
                        if (bounds2 != null && bounds2.width > bounds1.width) {
                            Rectangle r = bounds1;
                            Collection list = group1.models;
                            bounds1 = bounds2;
                            group1.models = group2.models;
                            bounds2 = r;
                            group2.models = list;
                        }
                    } else if (
                        bounds2 != null && bounds2.width < bounds1.width) {
                        Rectangle r = bounds1;
                        Collection list = group1.models;
                        bounds1 = bounds2;
                        group1.models = group2.models;
                        bounds2 = r;
                        group2.models = list;
                    }
                    if (bounds1 != null) {
                        // Example: a 60 x 27 stack at base (100, 50) moves by (-67, -34) to (33,
                        // 16), so its bottom-right corner sits 7 pixels left of and above base.
                        bounds1.translate(
                            -(labelGap.width + bounds1.width),
                            -(labelGap.height + bounds1.height));
                        // While the segment from base to end still crosses the stack, it slides
                        // left by another 7 pixels.
                        while (GeometryHelper.getIntersect(bounds1, base, end)
                            != null)
                            bounds1.translate(-labelGap.width, 0);
                    }
                    if (bounds2 != null) {
                        bounds2.translate(
                            labelGap.width,
                            -(labelGap.height + bounds2.height));
                        while (GeometryHelper.getIntersect(bounds2, base, end)
                            != null)
                            bounds2.translate(labelGap.width, 0);
                    }
                    if (bounds1 != null) {
                        group1.bounds = bounds1;
                        group1.side = PositionConstants.SOUTH;
                    }
                    if (bounds2 != null) {
                        group2.bounds = bounds2;
                        group2.side = PositionConstants.NORTH;
                    }
                    break;
                }
            // Uses the same wider-or-narrower choice as NORTH, but both stacks are placed below
            // base and slid sideways away from the segment.
            case PositionConstants.SOUTH :
                if (mid.x > base.x) {
                    if (bounds2 != null && bounds2.width > bounds1.width) {
                        Rectangle r = bounds1;
                        Collection list = group1.models;
                        bounds1 = bounds2;
                        group1.models = group2.models;
                        bounds2 = r;
                        group2.models = list;
                    }
                } else if (
                    bounds2 != null && bounds2.width < bounds1.width) {
                    Rectangle r = bounds1;
                    Collection list = group1.models;
                    bounds1 = bounds2;
                    group1.models = group2.models;
                    bounds2 = r;
                    group2.models = list;
                }
                if (bounds1 != null) {
                    bounds1.translate(
                        -(labelGap.width + bounds1.width),
                        labelGap.height);
                    while (GeometryHelper.getIntersect(bounds1, base, end)
                        != null)
                        bounds1.translate(-labelGap.width, 0);
                }
                if (bounds2 != null) {
                    bounds2.translate(labelGap.width, labelGap.height);
                    while (GeometryHelper.getIntersect(bounds2, base, end)
                        != null)
                        bounds2.translate(labelGap.width, 0);
                }
                if (bounds1 != null) {
                    group1.bounds = bounds1;
                    group1.side = PositionConstants.SOUTH;
                }
                if (bounds2 != null) {
                    group2.bounds = bounds2;
                    group2.side = PositionConstants.NORTH;
                }
                break;
            case PositionConstants.WEST :
                // Both stacks sit to the left of base, group 1 above and group 2 below, and they
                // slide vertically away from the segment. When mid is above base, the narrower
                // stack becomes group 1; otherwise the wider one does.
                if (mid.y < base.y) {
                    if (bounds2 != null && bounds2.width < bounds1.width) {
                        Rectangle r = bounds1;
                        Collection list = group1.models;
                        bounds1 = bounds2;
                        group1.models = group2.models;
                        bounds2 = r;
                        group2.models = list;
                    }
                } else {
                    if (bounds2 != null && bounds2.width > bounds1.width) {
                        Rectangle r = bounds1;
                        Collection list = group1.models;
                        bounds1 = bounds2;
                        group1.models = group2.models;
                        bounds2 = r;
                        group2.models = list;
                    }
                }
                if (bounds1 != null) {
                    bounds1.translate(
                        -(labelGap.width + bounds1.width),
                        -(labelGap.height + bounds1.height));
                    while (GeometryHelper.getIntersect(bounds1, base, end)
                        != null)
                        bounds1.translate(0, -labelGap.height);
                }
                if (bounds2 != null) {
                    bounds2.translate(
                        -(labelGap.width + bounds2.width),
                        labelGap.height);
                    while (GeometryHelper.getIntersect(bounds2, base, end)
                        != null)
                        bounds2.translate(0, labelGap.height);
                }
                if (bounds1 != null) {
                    group1.bounds = bounds1;
                    group1.side = PositionConstants.SOUTH;
                }
                if (bounds2 != null) {
                    group2.bounds = bounds2;
                    group2.side = PositionConstants.SOUTH;
                }
                break;
            // The diagonal cases use fixed offsets toward opposite corners of base and do no
            // intersection check.
            case PositionConstants.NORTH_WEST :
                if (bounds1 != null)
                    bounds1.translate(
                        -(labelGap.width + bounds1.width),
                        labelGap.height);
                if (bounds2 != null)
                    bounds2.translate(
                        labelGap.width,
                        -(labelGap.height + bounds2.height));
                if (bounds1 != null) {
                    group1.bounds = bounds1;
                    group1.side = PositionConstants.SOUTH;
                }
                if (bounds2 != null) {
                    group2.bounds = bounds2;
                    group2.side = PositionConstants.NORTH;
                }
                break;
            case PositionConstants.NORTH_EAST :
                if (bounds1 != null)
                    bounds1.translate(
                        -(labelGap.width + bounds1.width),
                        -(labelGap.height + bounds1.height));
                if (bounds2 != null)
                    bounds2.translate(labelGap.width, labelGap.height);
                if (bounds1 != null) {
                    group1.bounds = bounds1;
                    group1.side = PositionConstants.SOUTH;
                }
                if (bounds2 != null) {
                    group2.bounds = bounds2;
                    group2.side = PositionConstants.NORTH;
                }
                break;
            // Mirrors WEST with both stacks to the right of base. Here both groups get side NORTH,
            // while in WEST both get SOUTH.
            case PositionConstants.EAST :
                if (mid.y < base.y) {
                    if (bounds2 != null && bounds2.width < bounds1.width) {
                        Rectangle r = bounds1;
                        Collection list = group1.models;
                        bounds1 = bounds2;
                        group1.models = group2.models;
                        bounds2 = r;
                        group2.models = list;
                    }
                } else {
                    if (bounds2 != null && bounds2.width > bounds1.width) {
                        Rectangle r = bounds1;
                        Collection list = group1.models;
                        bounds1 = bounds2;
                        group1.models = group2.models;
                        bounds2 = r;
                        group2.models = list;
                    }
                }
                if (bounds1 != null) {
                    bounds1.translate(
                        labelGap.width,
                        -(labelGap.height + bounds1.height));
                    while (GeometryHelper.getIntersect(bounds1, base, end)
                        != null)
                        bounds1.translate(0, -labelGap.height);
                }
                if (bounds2 != null) {
                    bounds2.translate(labelGap.width, labelGap.height);
                    while (GeometryHelper.getIntersect(bounds2, base, end)
                        != null)
                        bounds2.translate(0, labelGap.height);
                }
                if (bounds1 != null) {
                    group1.bounds = bounds1;
                    group1.side = PositionConstants.NORTH;
                }
                if (bounds2 != null) {
                    group2.bounds = bounds2;
                    group2.side = PositionConstants.NORTH;
                }
                break;
            case PositionConstants.SOUTH_WEST :
                if (bounds1 != null)
                    bounds1.translate(
                        -(labelGap.width + bounds1.width),
                        -(labelGap.height + bounds1.height));
                if (bounds2 != null)
                    bounds2.translate(labelGap.width, labelGap.height);
                if (bounds1 != null) {
                    group1.bounds = bounds1;
                    group1.side = PositionConstants.SOUTH;
                }
                if (bounds2 != null) {
                    group2.bounds = bounds2;
                    group2.side = PositionConstants.NORTH;
                }
                break;
            case PositionConstants.SOUTH_EAST :
                if (bounds1 != null)
                    bounds1.translate(
                        labelGap.width,
                        -(labelGap.height + bounds1.height));
                if (bounds2 != null)
                    bounds2.translate(-(labelGap.width + bounds2.width), labelGap.height);
                if (bounds1 != null) {
                    group1.bounds = bounds1;
                    group1.side = PositionConstants.SOUTH;
                }
                if (bounds2 != null) {
                    group2.bounds = bounds2;
                    group2.side = PositionConstants.NORTH;
                }
                break;
        }
        Rectangle bounds3 = null;
        if (bounds1 != null) {
            bounds3 = bounds1.getCopy();
        }
        if (bounds2 != null) {
            if (bounds3 == null)
                bounds3 = bounds2.getCopy();
            else
                bounds3.union(bounds2);
        }
        // Example: stacks (33, 16, 60, 27) and (107, 23, 40, 20) unite to (33, 16, 114, 27), and
        // expanding by 7 on every side gives (26, 9, 128, 41).
        bounds3.expand(labelGap.width, labelGap.height);
        locator.bounds = bounds3;
        return locator;
    }

    /**
     * Sizes a group as a vertical stack: the heights add up, the widest label sets the width, and
     * the top-left corner is at base. Example: labels of 40 x 12 and 60 x 15 at base (100, 50)
     * give (100, 50, 60, 27). Each model must be a GraphicalEditModel with a non-null preferred
     * size.
     */
    private static Rectangle computeBounds(LocatorGroup group, Point base) {
        int width = 0;
        int height = 0;
        Iterator iterator = group.models.iterator();
        while (iterator.hasNext()) {
            GraphicalEditModel model = (GraphicalEditModel) iterator.next();
            Dimension size = model.getPreferredSize();
            height += size.height;
            width = Math.max(width, size.width);
        }
        return new Rectangle(base.x, base.y, width, height);
    }

    /**
     * Deals label models alternately into the two groups, starting with group1. Models that are
     * not LabelObjectEditModel are skipped without advancing count, so five labels mixed among
     * other outputs split 3 and 2. Each element must be a GraphicalEditModel, or the cast fails.
     */
    private static void partitionModels(
        Collection models,
        LocatorGroup group1,
        LocatorGroup group2) {
        int count = 0;
        for (Iterator iterator = models.iterator(); iterator.hasNext();) {
            GraphicalEditModel model = (GraphicalEditModel) iterator.next();
            if (!(model instanceof LabelObjectEditModel))
                continue;
            if (count % 2 == 0)
                group1.models.add((Object) model);
            else
                group2.models.add((Object) model);
            count++;
        }
    }

}
