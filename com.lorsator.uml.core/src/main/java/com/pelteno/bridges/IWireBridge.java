/*
 * Extends the graphical bridge with wire ends: source and target objects, end locations, and
 * conversion of end-relative values to absolute ones. It also reads and sets the anchor and router
 * types and the auto-located flag.
 */
package com.pelteno.bridges;

import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Translatable;

public interface IWireBridge extends IGraphicalBridge
{
	public Object getSource(Object object);
	public Object getTarget(Object object);
	/**
	 * Sets anchor type, auto-locate flag and legacy flag together in a single call.
	 */
	public void setProperty(Object object, AnchorType type, boolean isAutoLocate, boolean legacy);
	public Point getSourceEndLocation(Object wire);
	public Point getTargetEndLocation(Object wire);
	public void setSourceEndLocation(Object wire, Point location);
	public void setTargetEndLocation(Object wire, Point location);
	/**
	 * Takes a draw2d Translatable, so the conversion is applied to the passed object rather than
	 * returned.
	 */
	public void sourceTranslateToAbsolute(Object wire, Translatable translatable);
	public void targetTranslateToAbsolute(Object wire, Translatable translatable);
	public AnchorType getAnchorType(Object object);
	public RouterType getRouterType(Object object);
	/**
	 * Redeclares the auto-located query already inherited from IGraphicalBridge.
	 */
	public boolean isAutoLocated(Object object);
}
