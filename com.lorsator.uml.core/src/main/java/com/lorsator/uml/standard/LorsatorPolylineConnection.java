package com.lorsator.uml.standard;

import com.lorsator.uml.markers.SWTBugs;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 * Lorsator's specialized Connection that uses Polyline for drawing.
 * 
 * <p>
 * Lorsator adds support for dashed connection outlines here.
 * </p>
 * 
 * @see org.eclipse.draw2d.PolylineConnection
 */
public class LorsatorPolylineConnection extends PolylineConnection {
    public LorsatorPolylineConnection() {
        setForegroundColor(ColorManager.stoneGray);
    }

    /**
     * Each pattern alternates drawn and skipped lengths in pixels, starting with a drawn one. The
     * index wraps round, so an odd-length array would swap dashes and gaps on every pass.
     */
    public static final int[] DASH_PATTERN = new int[] { 14, 6 };
    public static final int[] DOT_PATTERN = new int[] { 2, 4 };
    public static final int[] DASH_DOT_PATTERN = new int[] { 10, 6, 2, 6 };
    public static final int[] DASH_DOT_DOT_PATTERN = new int[] { 8, 4, 2, 4, 2, 4 };
    public static SWTBugs swtBugs;

    /**
     * Given Lorsator's general line style, draw a line from end point to end point in the specified line
     * style.
     * @param graphics the graphics to use
     * @param endPoint1 the line starting point
     * @param endPoint2 the line ending point
     * @param lineStyle the style of line that is desired
     */
    public static void drawPatternedLineByStyle(Graphics graphics, Point endPoint1, Point endPoint2,
            int lineStyle) {
        int[] lineStylePattern = (int[]) null;
        switch (lineStyle) {
        case Graphics.LINE_DASH:
            lineStylePattern = DASH_PATTERN;
            break;
        case Graphics.LINE_DOT:
            lineStylePattern = DOT_PATTERN;
            break;
        case Graphics.LINE_DASHDOT:
            lineStylePattern = DASH_DOT_PATTERN;
            break;
        case Graphics.LINE_DASHDOTDOT:
            lineStylePattern = DASH_DOT_DOT_PATTERN;
            break;
        }
        // Solid lines and any unlisted style are drawn as one plain line.
        if (lineStylePattern == null)
            graphics.drawLine(endPoint1, endPoint2);
        else
            drawPatternedLine(graphics, endPoint1, endPoint2, lineStylePattern);
    }

    /**
     * Draw a line in a particular pattern. Pattern starts at point1.
     * @param graphics the graphics to use
     * @param point1 the starting point
     * @param point2 the ending point
     * @param pattern the dash pattern to use
     */
    public static void drawPatternedLine(Graphics graphics, Point point1, Point point2, int[] pattern) {
        int x1, y1, y2, dx, dy, dashX, dashY, lengthIndex, dashLength;
        float endX, endY, startX, startY, newX, newY;
        Point endPointA, endPointB;
        lengthIndex = 0;
        // Vertical lines need their own branch because the sloped branch advances along x, and x
        // never moves when dx is zero.
        if (point1.x == point2.x) {
            // vertical line
            x1 = point1.x;
            // Walks from the smaller y downward, whatever order the two points come in.
            y1 = (point1.y > point2.y) ? point2.y : point1.y;
            y2 = (point1.y < point2.y) ? point2.y : point1.y;
            dashX = x1;
            dashY = y1 + pattern[lengthIndex++];
            while (y1 <= y2) {
                // Clips the last dash so it ends exactly at the line's end.
                if (dashY > y2)
                    dashY = y2;
                graphics.drawLine(dashX, y1, dashX, dashY);
                if (lengthIndex == pattern.length)
                    lengthIndex = 0;
                // Skips a gap, then measures the next dash. With DASH_PATTERN from y 0 to 40 the
                // dashes are 0–14, 20–34 and a single point at 40.
                y1 = dashY + pattern[lengthIndex++];
                if (lengthIndex == pattern.length)
                    lengthIndex = 0;
                dashY = y1 + pattern[lengthIndex++];
            }
        } else {
            // either a sloped line or a horizontal line.
            if (point1.x < point2.x) {
                // Orders the ends by x so the loop always moves toward larger x.
                endPointA = point1;
                endPointB = point2;
            } else {
                endPointA = point2;
                endPointB = point1;
            }
            double length = endPointA.getDistance(endPointB);
            dy = endPointB.y - endPointA.y;
            dx = endPointB.x - endPointA.x;
            // Unit direction vector: from (0,0) to (30,40) the length is 50, giving (0.6, 0.8).
            // Each pattern length is then scaled along the slope.
            endY = (float) (dy / length);
            endX = (float) (dx / length);
            startX = endPointA.x;
            startY = endPointA.y;
            dashLength = pattern[lengthIndex++];
            newX = endPointA.x + endX * dashLength;
            newY = endPointA.y + endY * dashLength;
            // Stops once a dash start passes the right end. For a horizontal line from x 0 to 40
            // with DASH_PATTERN the dashes are 0–14, 20–34 and 40–40.
            while (startX <= endPointB.x) {
                // Clamps the dash to the exact end point so the accumulated float steps cannot
                // overshoot it.
                if (newX > endPointB.x) {
                    newX = endPointB.x;
                    newY = endPointB.y;
                }
                graphics.drawLine(Math.round(startX), Math.round(startY), Math.round(newX), Math
                        .round(newY));
                if (lengthIndex == pattern.length)
                    lengthIndex = 0;
                dashLength = pattern[lengthIndex++];
                newX += endX * dashLength;
                newY += endY * dashLength;
                if (lengthIndex == pattern.length)
                    lengthIndex = 0;
                startX = newX;
                startY = newY;
                dashLength = pattern[lengthIndex++];
                newX += endX * dashLength;
                newY += endY * dashLength;
            }
        }
    }

    /**
     * Draws every segment of this connection in the given dash pattern.
     * @param graphics the graphics to use
     * @param pattern the dash pattern to use
     */
    public void drawPatternedOutline(Graphics graphics, int[] pattern) {
        PointList pointList = getPoints();
        Point point1, point2;
        int count = pointList.size();
        // Fewer than two points give no segment to draw.
        if (pointList.size() < 2)
            return;
        // Dashes are drawn as short solid lines, so the line style is forced to solid here;
        // popState restores the caller's style.
        graphics.pushState();
        graphics.setLineStyle(Graphics.LINE_SOLID);
        point1 = pointList.getFirstPoint();
        // Each segment restarts the pattern at its own first point, so dashes do not carry across
        // bends.
        for (int i = 1; i < count; i++) {
            point2 = pointList.getPoint(i);
            drawPatternedLine(graphics, point1, point2, pattern);
            point1 = point2;
        }
        graphics.popState();
    }

    /**
     * @param graphics
     */
    @Override
    public void outlineShape(Graphics graphics) {
        // Dashed styles are drawn by hand with the patterns above. Every other style uses the
        // inherited outline.
        int[] lineStylePattern = (int[]) null;
        switch (getLineStyle()) {
        case Graphics.LINE_DASH:
            lineStylePattern = DASH_PATTERN;
            break;
        case Graphics.LINE_DOT:
            lineStylePattern = DOT_PATTERN;
            break;
        case Graphics.LINE_DASHDOT:
            lineStylePattern = DASH_DOT_PATTERN;
            break;
        case Graphics.LINE_DASHDOTDOT:
            lineStylePattern = DASH_DOT_DOT_PATTERN;
            break;
        }
        if (lineStylePattern == null)
            super.outlineShape(graphics);
        else
            drawPatternedOutline(graphics, lineStylePattern);
    }
}
