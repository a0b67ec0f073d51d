/*
 * Sorts wire ends by the angle of their centers around a node center that is fixed when the
 * comparator is built, so the node bounds passed in must already be final.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Comparator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Orders wire ends around a node by the angle of their centers seen from the node's center. On
 * screen, where y grows downwards, the order is clockwise starting from the left side (angle -PI,
 * then up, right and down).
 */
public class WireEndAngleComparator implements Comparator {

	private final Point center;

	public WireEndAngleComparator(Rectangle nodeBounds) {
		this.center = nodeBounds.getCenter();
	}

	public int compare(Object o1, Object o2) {
		// Any element that is not a WireEndEditModel makes the cast throw ClassCastException.
		return Double.compare(angleOf((WireEndEditModel) o1), angleOf((WireEndEditModel) o2));
	}

	private double angleOf(WireEndEditModel end) {
		Point p = end.getBounds().getCenter();
		// atan2 gives values in (-PI, PI]. With center (50,50), an end at (0,50) gets atan2(0,-50)
		// = PI and sorts last. An end exactly at the center gets 0, like one straight to the
		// right.
		return Math.atan2(p.y - center.y, p.x - center.x);
	}
}
