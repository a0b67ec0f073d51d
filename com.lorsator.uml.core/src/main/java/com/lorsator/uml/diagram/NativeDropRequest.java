/*
 * Carries any dropped object together with the point where it was dropped. The no-argument
 * constructor uses REQUEST_TYPE as the request type.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorRequest;

import org.eclipse.draw2d.geometry.Point;

/**
 * Request carrying a natively dropped object and its drop location.
 */
public class NativeDropRequest
    extends LorsatorRequest
{
    private Object droppedObject;
    /**
     * Starts as a new point at (0, 0).
     */
    private Point location = new Point();

    public static final String REQUEST_TYPE = "$Native Drop Request"; //$NON-NLS-1$

    public NativeDropRequest() {
        super(REQUEST_TYPE);
    }

    public NativeDropRequest(Object type) {
        super(type);
    }

    public void setDroppedObject(Object object) {
        droppedObject = object;
    }

    public Object getDroppedObject() {
        return droppedObject;
    }
    
    public void setLocation(Point p){
        this.location = p;        
    }
    
    /**
     * Changes the current Point in place, so a Point passed earlier to setLocation(Point), or
     * returned by getLocation, changes as well.
     */
    public void setLocation(int x, int y){
        this.location.x = x;
        this.location.y = y;
    }
    
    public Point getLocation(){
        return this.location;
    }
    
}
