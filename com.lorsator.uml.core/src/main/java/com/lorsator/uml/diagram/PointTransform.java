package com.lorsator.uml.diagram;

/**
 * A 4x4 homogeneous transform of 3D layout points. Points apply it through
 * Point3D2.transform, which multiplies the column vector (x, y, z, 1) by the matrix and divides
 * by the resulting w.
 */
public class PointTransform {

	/**
	 * The matrix, indexed [row][column]; it starts as the identity.
	 */
	public double[][] matrix = {
			{ 1, 0, 0, 0 },
			{ 0, 1, 0, 0 },
			{ 0, 0, 1, 0 },
			{ 0, 0, 0, 1 } };
}
