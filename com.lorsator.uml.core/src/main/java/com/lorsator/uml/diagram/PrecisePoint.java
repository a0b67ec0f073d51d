package com.lorsator.uml.diagram;

/**
 * The PrecisePoint is a replica of draw2d.Point which supports 
 * point accuracy to real values instead of int values
 */

public class PrecisePoint{

	
	public	double x,y;
	/**
	 * Constructor - constructs a point (0,0);
	 */
	public PrecisePoint() {
		super();
	}
	/**
	 * Constructor - constructs a Point at the given location
	 *  
	 */
	public PrecisePoint(double x, double y) {
		super();
		this.x = x;
		this.y = y;
	}

	/**
	 * copy constructor
	 * 
	 */
	public PrecisePoint(PrecisePoint p) {
		super();
		this.x = p.x;
		this.y = p.y;
	}
	/**
	 * Returns true if <code>o</code> has the same
	 * values for <code>x</code> and <code>y</code>.
	 *  
	 */
	public boolean isEqualTo(PrecisePoint o) {
		if ((o.x == x &&  o.y == y)){		
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Sets the position to the specified <code>(x, y)</code> coordinates.
	 *
	 * @param	x	The X value
	 * @param	y	The Y value
	 */
	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}
	/**
	 * Copies the location values of the specified Point into this Point.
	 * 
	 * @param a
	 *            any non-null Point
	 */
	public void copyFrom(PrecisePoint a) {
		this.x = a.x;
		this.y = a.y;
	}

	/**
	 * Translates this point by the amount given in <code>(dx, dy)</code>.
	 *
	 * @param dx amount to translate in the x direction
	 * @param dy amount to translate in the y direction
	 */
	public void translate(double dx, double dy)	{
		x += dx;
		y += dy;
	}
	
	
	
}
