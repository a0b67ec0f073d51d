package com.lorsator.uml.diagram;

/**
 * A point with double precision coordinates.
 */
public class DoublePoint {
    
    /**
     * x-value of this point
     */
    public double x;
    
    /**
     * y-value of this point
     */
    public double y;
   
    /**
     * constructor which creates new point with position (x,y)
     * @param x the x value of the new point
     * @param y the y value of the new point
     */
    public DoublePoint (double x, double y){
        this.x = x;
        this.y = y;
    }

    /**
     * Copy constructor. The coordinates are copied, so later changes to point do not affect this
     * one; point must not be null.
     */
    public DoublePoint (DoublePoint point){
        x=point.x;
        y=point.y;
    }
    
    /**
     *  Sets the coordinates of this point.
     * @param x double
     * @param y double
     */
    public void setCoordinates(double x, double y) {
        this.x = x;
        this.y = y;
    }
    
    public void copyFrom(DoublePoint point){
        x=point.x;
        y=point.y;
    }
    
    /**
     * Uses exact == with no tolerance: 0.1 + 0.2 does not equal 0.3. A NaN coordinate never
     * matches, and a null point throws.
     */
    public boolean isSameAs(DoublePoint point) {
        if(point.x==x && point.y==y)
            return true;
        else return false;
    }
}
