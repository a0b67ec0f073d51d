/*
 * Reads and moves wire bendpoints, and sets a bendpoint's pair of relative dimensions, using
 * draw2d Point and Dimension.
 */
package com.yang.bridges;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public interface IWireBendpointBridge {

	public void setRelativeDimensions(Object bendpoint, Dimension d1, Dimension d2);
	
	public Point getLocation(Object bendpoint);
	public void setLocation(Object bendpoint, Point point);
}
