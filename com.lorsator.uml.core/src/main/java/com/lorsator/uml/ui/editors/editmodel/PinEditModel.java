/*
 * Pin contract over activity items: setters for an owning SchemaEditModel and a position, and one
 * shared 15 by 15 DEFAULT_SIZE.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public interface PinEditModel extends ActivityItemEditModel {
    public static final Dimension DEFAULT_SIZE = new Dimension(15, 15);

    public void setOwner(SchemaEditModel activityEditModel);
    
	public void setPosition4(Point position);
}
