/*
 * Ties a label to one stretch of a connection's point list and positions the label beside that
 * stretch. The label's anchor type picks the segment in layoutLabel, while layoutLabelHorizontal
 * handles level connections itself and otherwise defers to layoutLabel. Both shift the computed
 * point by half the label's preferred size to centre it, then pass it to clampAndSetLocation.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.util.AbstractEnumerator;

public final class LabelAnchorType
extends AbstractEnumerator
{

    public static final int VALUE_ALL = 0;

    public static final int VALUE_FIRST_PART = 1;

    public static final int VALUE_MIDDLE_PART = 2;

    public static final int VALUE_LAST_PART = 3;

    private LabelAnchorType(int value, String name) {
        super(value, name);
    }

    public static final LabelAnchorType ALL = new LabelAnchorType(VALUE_ALL,
        "All");

    public static final LabelAnchorType FIRST_PART = new LabelAnchorType(
        VALUE_FIRST_PART, "FirstPart");

    public static final LabelAnchorType MIDDLE_PART = new LabelAnchorType(
        VALUE_MIDDLE_PART, "MiddlePart");

    public static final LabelAnchorType LAST_PART = new LabelAnchorType(
        VALUE_LAST_PART, "LastPart");

    private static final LabelAnchorType[] ANCHOR_TYPES = {
        ALL, FIRST_PART, MIDDLE_PART, LAST_PART, 
    };

    public static final List ANCHOR_TYPE_LIST = Collections
        .unmodifiableList(Arrays.asList(ANCHOR_TYPES));

    public static final void layoutLabel(LabelEditModel labelModel,
            PointList pointList) 
    {
        Point start = null;
        Point end = null;
        int n = pointList.size();
        // Segment choice: ALL spans first to last point, FIRST_PART uses points 0 and 1,
        // MIDDLE_PART points n/2-1 and n/2 (1 and 2 when n is 4, 0 and 1 when n is 3), LAST_PART
        // the final two; the part cases need at least two points.
        switch (labelModel.getAnchorType().getValue()) {
            case LabelAnchorType.VALUE_ALL:
                start = pointList.getFirstPoint();
                end = pointList.getLastPoint();
                break;
            case LabelAnchorType.VALUE_FIRST_PART:
                start = pointList.getPoint(0);
                end = pointList.getPoint(1);
                break;
            case LabelAnchorType.VALUE_MIDDLE_PART:
                start = pointList.getPoint(n / 2 - 1);
                end = pointList.getPoint(n / 2);
                break;
            case LabelAnchorType.VALUE_LAST_PART:
                start = pointList.getPoint(n - 2);
                end = pointList.getPoint(n - 1);
                break;
            default:
                break;
        }
        Dimension labelPrefSize = labelModel.getPreferredSize();
        double distance  = labelModel.getDistance();
        double fraction  = labelModel.getAngle();
        Point deltaP = end.getTranslated(start.getNegated());
        // Begins at the segment midpoint, then moves about getAngle pixels along the line, since
        // deltaP scaled by fraction over its own length has length fraction.
        Point anchorPointAlongLine = start.getTranslated(deltaP.getScaled(0.5));
        double lineLength = deltaP.getDistance(new Point());
        anchorPointAlongLine.translate(deltaP.getScaled(fraction / lineLength));
        // Transposing (dx, dy) and negating y gives the perpendicular (dy, -dx), rescaled to
        // length distance. Example: start (0,0), end (100,0), angle 10 and distance 20 give
        // midpoint (50,0), then (60,0), then (60,-20); a 40x10 label then sits at (40,-25),
        // clamped to (40,0).
        Point normalToLine = end.getTranslated(start.getNegated())
        	.getTransposed().scale(1.0, -1.0);
        normalToLine.scale(distance / lineLength);
        Point translatedPoint = anchorPointAlongLine.translate(normalToLine);
        Point centeredPoint = translatedPoint.translate(-labelPrefSize.width / 2, -labelPrefSize.height / 2);
        clampAndSetLocation(centeredPoint, labelModel);
    }

    public static final void layoutLabelHorizontal(LabelEditModel labelModel,
            PointList pointList) 
    {
        Point startPoint = null;
        Point endPoint = null;
        startPoint = pointList.getFirstPoint();
        endPoint = pointList.getLastPoint();
        // Only the first and last y values are compared, whatever the anchor type; if they differ,
        // the general layout is used.
        if (startPoint.y != endPoint.y) {
            layoutLabel(labelModel, pointList);
            return;
        }
        Dimension preferredSize = labelModel.getPreferredSize();
        double distance = labelModel.getDistance();
        double fraction = labelModel.getAngle();
        // Here angle is a fraction of the horizontal span and distance a vertical offset: first
        // (0,50), last (200,50), angle 0.5 and distance 10 give (100,60), so a 40x10 label goes to
        // (80,55).
        Point anchorPoint = startPoint.getTranslated(
            (int) (endPoint.getTranslated(startPoint.getNegated()).x * fraction),
            	(int) distance);
        Point centeredPoint = anchorPoint.translate(-preferredSize.width / 2, -preferredSize.height / 2);
        clampAndSetLocation(centeredPoint, labelModel);
    }

    public static LabelAnchorType getByName(String string) {
        for (int index = 0; index < ANCHOR_TYPES.length; ++index) {
            LabelAnchorType enumera = ANCHOR_TYPES[index];
            if (enumera.toString().equals(string)) {
                return enumera;
            }
        }
        return null;
    }

    public static LabelAnchorType getByValue(int value) {
        switch (value) {
            case VALUE_ALL:
                return ALL;

            case VALUE_FIRST_PART:
                return FIRST_PART;

            case VALUE_MIDDLE_PART:
                return MIDDLE_PART;

            case VALUE_LAST_PART:
                return LAST_PART;

        }
        return null;
    }

    /**
     * The equality test runs before clamping and skips setLocation when the point equals the
     * label's getCenter2; otherwise a negative x or y is raised to 0 first.
     */
    private static void clampAndSetLocation(Point location, LabelEditModel labelModel) {
        if (!location.equals(labelModel.getCenter2())) {
            if (location.x < 0) {
                location.x = 0;
            }
            if (location.y < 0) {
                location.y = 0;
            }
            labelModel.setLocation(location);
        }
    }

}
