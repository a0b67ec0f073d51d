/*
 * Axis-aligned rectangle with double coordinates and public fields. It offers half-open
 * containment, overlap tests, and intersection either as a new object or in place.
 */
package com.lorsator.uml.diagram;

public class DoubleRect {

    public double x, y, width, height;

    public DoubleRect(double xx, double yy, double ww, double hh) {
        this.x = xx;
        this.y = yy;
        this.width = ww;
        this.height = hh;
    }

    /**
     * The comparisons are strict, so rectangles that only share an edge, such as (0,0,10,10) and
     * (10,0,5,5), do not intersect.
     */
    public boolean intersects(DoubleRect r) {
        return (r.x < this.x + this.width && r.y < this.y + this.height && r.x
                + r.width > this.x && r.y + r.height > this.y);
    }

    /**
     * Left and top edges count as inside; right and bottom edges do not.
     */
    public boolean contains(double xx, double yy) {
        if (xx >= this.x && yy >= this.y && xx < this.x + this.width
                && yy < this.y + this.height)
            return true;
        else
            return false;
    }

    /**
     * Returns a new rectangle and leaves both inputs unchanged. Disjoint inputs yield an all-zero
     * rectangle.
     */
    public DoubleRect getIntersection(DoubleRect rr) {
        double tx1 = Math.max(this.x, rr.x);
        double ty1 = Math.min(this.x + this.width, rr.x + rr.width);
        double tx2 = Math.max(this.y, rr.y);
        double ty2 = Math.min(this.y + this.height, rr.y + rr.height);
        if ((ty1 - tx1) < 0 || (ty2 - tx2) < 0)
            return new DoubleRect(0, 0, 0, 0);
        return new DoubleRect(tx1, tx2, ty1 - tx1, ty2 - tx2);
    }

    /**
     * Same computation as getIntersection, but it overwrites this rectangle and returns it. For
     * example, (0,0,10,10) with (5,5,10,10) becomes (5,5,5,5).
     */
    public DoubleRect intersect(DoubleRect r) {
        double top =  Math.max(x, r.x);
        double right =  Math.min(x + width, r.x + r.width);
        double bottom =  Math.max(y, r.y);
        double left =  Math.min(y + height, r.y + r.height);

        if ((right - top) < 0 || (left - bottom) < 0)
            x = y = width = height = 0;
        else {
            x = top;
            y = bottom;
            width =  (right - top);
            height =  (left - bottom);
        }

        return this;
    }

    public DoubleRect shrink(double amountx, double amounty) {
        return expand(amountx, amounty);
    }

    /**
     * Works in place: it moves the origin by the amounts and reduces each size by twice that
     * amount. For example, (0,0,10,10) with (1,2) becomes (1,2,8,6).
     */
    public DoubleRect expand(double amountx, double amounty) {
        x += amountx;
        width -= amountx + amountx;
        y += amounty;
        height -= amounty + amounty;
        return this;
    }

    @Override
    public String toString() {
        return "x = " + x + ", y = " + y + ", w = " + width + ", h = " + height;
    }
}
