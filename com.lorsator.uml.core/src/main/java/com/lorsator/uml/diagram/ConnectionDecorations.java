/*
 * Static factory for connection end decorations. Open arrows are plain polyline decorations, while
 * triangles and diamonds are polygon decorations built from two shared templates, with the hollow
 * ones painted white inside. Several kinds share a shape, such as the five open arrows, or the
 * filled triangle used for both extensions and synchronous messages. Each kind still has its own
 * method, so changing one kind's shape touches only that method.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.PointList;

/**
 * Creates the end decorations of the diagram connections. Every call returns a new decoration,
 * because a draw2d figure can have only one parent.
 */
public class ConnectionDecorations {

    /** Triangle: the tip is at the end point, with a base 4 units wide two units back. */
    private static final PointList TRIANGLE_TEMPLATE = new PointList(new int[] { 0, 0, -2, 2, -2, -2 });

    /** Diamond: the tip is at the end point, two units long and two wide. */
    private static final PointList DIAMOND_TEMPLATE = new PointList(new int[] { 0, 0, -1, 1, -2, 0, -1, -1 });

    /**
     * No instances; all members are static.
     */
    private ConnectionDecorations() {
    }

    /**
     * Hollow triangle of a generalization or realization.
     */
    public static RotatableDecoration createGeneralizationDecoration() {
        // Template coordinates are in decoration units, scaled by the decoration's scale and
        // rotated toward the connection's end.
        return createPolygon(TRIANGLE_TEMPLATE, true);
    }

    /**
     * Open arrow of a dependency.
     */
    public static RotatableDecoration createDependencyDecoration() {
        return new PolylineDecoration();
    }

    /**
     * Open arrow at the target of a directed wire, such as a transition or an object flow.
     */
    public static RotatableDecoration createArrowDecoration() {
        return new PolylineDecoration();
    }

    /**
     * Open arrow at the navigable end of an association.
     */
    public static RotatableDecoration createNavigabilityDecoration() {
        return new PolylineDecoration();
    }

    /**
     * Open arrow of a link that starts at a note, comment or constraint.
     */
    public static RotatableDecoration createIndicationDecoration() {
        return new PolylineDecoration();
    }

    /**
     * Hollow diamond of a shared aggregation.
     */
    public static RotatableDecoration createSharedAggregationDecoration() {
        return createPolygon(DIAMOND_TEMPLATE, true);
    }

    /**
     * Filled diamond of a composite aggregation.
     */
    public static RotatableDecoration createCompositeAggregationDecoration() {
        return createPolygon(DIAMOND_TEMPLATE, false);
    }

    /**
     * Filled triangle of a profile extension.
     */
    public static RotatableDecoration createExtensionDecoration() {
        return createPolygon(TRIANGLE_TEMPLATE, false);
    }

    /**
     * Filled arrow of a synchronous message.
     */
    public static RotatableDecoration createSynchronousDecoration() {
        return createPolygon(TRIANGLE_TEMPLATE, false);
    }

    /**
     * Open arrow of an asynchronous message.
     */
    public static RotatableDecoration createAsynchronousDecoration() {
        return new PolylineDecoration();
    }

    /**
     * When hollow is false no colour is set, so the fill uses the background colour the figure
     * inherits from its parent connection.
     */
    private static PolygonDecoration createPolygon(PointList template, boolean hollow) {
        PolygonDecoration decoration = new PolygonDecoration();
        decoration.setTemplate(template);
        if (hollow) {
            decoration.setBackgroundColor(ColorConstants.white);
        }
        return decoration;
    }
}
