/*
 * Holds a rectangle with double coordinates that can be built from a draw2d Rectangle or another
 * instance, scaled and moved in place, and rounded back to a draw2d Rectangle.
 */
package com.lorsator.uml.util.geometry;

import com.lorsator.uml.markers.GEFBugs;

import java.io.Serializable;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Translatable;

public class PrecisionRectangle implements Cloneable, Serializable, Translatable {
	public double x, y, width, height;
	
	private static final long serialVersionUID = 1L;
	
	public PrecisionRectangle() {
		super();
	}
	
	public PrecisionRectangle(Rectangle r) {
		this(r.x, r.y, r.width, r.height);
	}
	
	public PrecisionRectangle(PrecisionRectangle r) {
		this(r.x, r.y, r.width, r.height);
	}
	
	public PrecisionRectangle(int x, int y, int width, int height) {
		this((double) x, (double) y, (double) width, (double) height);
	}
	
	public PrecisionRectangle(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	public static GEFBugs gefBugs;
	
	/**
	 * Each field is rounded on its own with Math.round, so 1.5 becomes 2 and -1.5 becomes -1, and
	 * the rounded width is not derived from the rounded edges.
	 */
	public Rectangle toRectangle() {
		return new Rectangle((int) Math.round(x), (int) Math.round(y), (int) Math.round(width), (int) Math.round(height));
	}
	
	public void setSize(int w, int h) {
		width = w;
		height = h;
	}
	
	public void performScale(double factor) {
		this.x *= factor;
		this.y *= factor;
		this.width *= factor;
		this.height *= factor;
	}
	
	/**
	 * Deltas are whole numbers; translate(Point) routes through here.
	 */
	public void performTranslate(int dx, int dy) {
		this.x += dx;
		this.y += dy;
	}
	
	public void translate(Point p) {
		performTranslate(p.x, p.y);
	}
	
}
