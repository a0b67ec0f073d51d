package com.lorsator.uml.jee.data.converters.xmi.uml.pojos;

/**
 * This class is a POJO designed for each dimension of an attribute or parameter
 */

public class MultiDimensionType {
	public String getBaseElement() {
		return baseElement;
	}

	public void setBaseElement(String baseElement) {
		this.baseElement = baseElement;
	}

	/**
	 * Defaults to 0 until set, while baseElement and idDimention default to null.
	 */
	public int getDimension() {
		return dimension;
	}

	public void setDimension(int dimension) {
		this.dimension = dimension;
	}

	public String getIdDimention() {
		return idDimention;
	}

	public void setIdDimention(String idDimention) {
		this.idDimention = idDimention;
	}

	private String baseElement;
	private int dimension = 0;
	private String idDimention;
}
