/*
 * Reads and moves a wire bendpoint by Point and sets its two relative dimensions.
 */
package com.pelteno.bridges;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public interface IWireBendpointBridge
{
	public void setRelativeDimensions(Object object, Dimension one, Dimension two);
	public Point getLocation(Object object);
	public void setLocation(Object object, Point point);
}
