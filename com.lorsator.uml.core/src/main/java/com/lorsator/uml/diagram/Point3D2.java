/*
 * Holds a mutable 3D point with public coordinates that can be copied, compared, shifted and
 * mapped through a 4x4 matrix in homogeneous form.
 */
package com.lorsator.uml.diagram;

public class Point3D2 {
	public double x,y,z;

	public Point3D2() {
	  this.x = 0;
	  this.y = 0;
	  this.z= 0;
	}
    public Point3D2(double x, double y, double z) {
	  this.x = x;
	  this.y = y;
	  this.z= z;
	}
	
    public Point3D2(Point3D2 P) {
	  this.x = P.x;
	  this.y = P.y;
	  this.z = P.z;
	}
    /**
     * Uses exact double equality, so points that differ only by rounding do not match.
     */
    public boolean matches(Point3D2 P) {
        if(P.x == this.x && P.y == this.y && P.z == this.z)
            return true;
        return false;
    }
    
    public void set(double x, double y, double z) {
    	this.x=x;
    	this.y=y;
    	this.z=z;
    }
	
    public void copyFrom(Point3D2 P) {
      this.x = P.x;
      this.y = P.y;
      this.z = P.z;
    }
    
    public void translate(double dx, double dy, double dz){
    	x+=dx;y+=dy;z+=dz;
    }
       
	/**
	 * Multiplies (x, y, z, 1) by t's matrix and divides by the resulting w. The new values stay in
	 * locals so that all four rows use the old coordinates. Example: the identity with m[0][3]=5
	 * maps (1,2,3) to (6,2,3). A w of 0 gives infinite or NaN coordinates.
	 */
	public void transform(PointTransform t){
		double[][] m=t.matrix;
		double x1 = m[0][0]*x+m[0][1]*y+m[0][2]*z+m[0][3];
		double y1 = m[1][0]*x+m[1][1]*y+m[1][2]*z+m[1][3];
		double z1 = m[2][0]*x+m[2][1]*y+m[2][2]*z+m[2][3];
		double w = m[3][0]*x+m[3][1]*y+m[3][2]*z+m[3][3];
		x=x1/w;y=y1/w;z=z1/w;
		
	}
}
