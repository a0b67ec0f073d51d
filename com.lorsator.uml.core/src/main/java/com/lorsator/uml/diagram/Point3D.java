/*
 * Holds a mutable point with three double coordinates, plus a copy constructor and an exact
 * equality test.
 */
package com.lorsator.uml.diagram;

public class Point3D {
    public double x, y, z;
    public Point3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public Point3D(Point3D p) {
        this.x = p.x;
        this.y = p.y;
        this.z = p.z;
    }
    public boolean isSameAs(Point3D p) {
        // Comparison uses exact ==, so computed values that differ slightly never match, NaN never
        // matches, and a null argument throws NullPointerException.
        if ((p.x == this.x) && (p.y == this.y) && (p.z == this.z)) {
            return true;
        } else {
            return false;
        }
    }
}
