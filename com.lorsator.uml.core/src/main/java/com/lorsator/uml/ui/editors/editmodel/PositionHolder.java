/*
 * Holds a model's position for layout code. The constructor reads the model's getCenter2 point,
 * setLocation replaces only the stored point, and restore writes it back through the model's
 * setLocation. A null model fails at construction.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.pelteno.diagrams.layouts.IPositionHolder;

import org.eclipse.draw2d.geometry.Point;

public class PositionHolder implements IPositionHolder {
    
    public GraphicalEditModel model;
    public Point location;
    
    public PositionHolder(GraphicalEditModel model) {
        super();
        this.model = model;
        location = this.model.getCenter2();
    }

	public void setLocation(Point pt) {
        location = pt;
    }
    
	public Point getLocation() {
        return location;
    }
    
	public void restore() {      
        model.setLocation(location);
    }

}
