/*
 * Holds a diagram point location that can be read, changed and restored.
 */
package com.pelteno.diagrams.layouts;

import org.eclipse.draw2d.geometry.Point;

public interface IPositionHolder {
    public Point getLocation();
    public void setLocation(Point loc);
    public void restore();
}
