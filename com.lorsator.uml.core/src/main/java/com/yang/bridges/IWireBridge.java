/*
 * Declares the wire operations of the bridge layer. Wires are passed as plain Object, as in the
 * other bridges, and each method reads or changes one part of a wire: its source and target
 * objects, router type, anchor, or end points.
 */
package com.yang.bridges;

import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Translatable;

/**
 * Wire access: endpoints, routing, anchors and end locations.
 */
public interface IWireBridge extends IGraphicalBridge {

	public Object getSource(Object obj);
	public Object getTarget(Object obj);
	
	
	
	public RouterType getRouterType(Object obj);
	/**
	 * Sets the anchor type and two flags on a wire in a single call.
	 */
	public void setProperty(Object  wire, AnchorType anchorType, boolean abc, boolean ABC);
	
	/**
	 * Returns nothing; the conversion is made on the Translatable passed in.
	 */
	public void sourceTranslateToAbsolute(Object obj, Translatable arrow);
	public void targetTranslateToAbsolute(Object obj, Translatable arrow);
	
	public boolean isAutoLocated(Object obj);
	
	public AnchorType getAnchorType(Object obj);
	
	/**
	 * Each end has its own getter and setter, so the source and target end points are read and set
	 * separately.
	 */
	public Point getSourceEndLocation(Object obj);
	public Point getTargetEndLocation(Object obj);
	
	public void setTargetEndLocation(Object obj, Point point);
	public void setSourceEndLocation(Object obj, Point point);
	 
}
