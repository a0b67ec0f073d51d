/*
 * Holds one data type read from an XMI model: its type, name and id, its package's name and id, a
 * dimension, and a list of id strings added through addClass. DataTypesExtractor builds each one
 * with the no-argument constructor and setters, so those objects keep dimension 0 and an empty
 * AppliedElement list.
 */
package com.lorsator.uml.jee.data.converters.xmi.uml.pojos;

import java.util.Vector;

/**
 * This class is a POJO which contains informations related to DataTypes of the
 * UML model
 */
public class DataTypes {
	/**
	 * Starts as an empty Vector, so addClass works after the no-argument or five-argument
	 * constructor. The seven-argument constructor replaces it with the caller's own Vector, so
	 * later additions go into that same Vector.
	 */
	private Vector<String> AppliedElement = new Vector<String>();

	public DataTypes(Vector<String> appliedElement, String type, String name,
			String id, String namePackage, String idPackage, int dim) {
		super();
		AppliedElement = appliedElement;
		this.type = type;
		this.name = name;
		this.id = id;
		this.namePackage = namePackage;
		this.idPackage = idPackage;
		this.dimension = dim;
	}

	public DataTypes() {
	}

	/**
	 * Leaves AppliedElement as its empty default and dimension at 0.
	 */
	public DataTypes(String type, String name, String id, String namePackage,
			String idPackage) {
		super();
		this.type = type;
		this.name = name;
		this.id = id;
		this.namePackage = namePackage;
		this.idPackage = idPackage;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdPackage() {
		return idPackage;
	}

	public void setIdPackage(String idPackage) {
		this.idPackage = idPackage;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamePackage() {
		return namePackage;
	}

	public void setNamePackage(String namePackage) {
		this.namePackage = namePackage;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Vector<String> getAppliedClasses() {
		return AppliedElement;
	}

	public void addClass(String id) {
		AppliedElement.add(id);
	}

	public void remouveAll(String id) {
		AppliedElement.removeAllElements();
	}

	private String type = null;
	private String name = null;
	private String id = null;
	private String namePackage = null;
	private String idPackage = null;
	private int dimension = 0;

	public int getDimension() {
		return dimension;
	}

	public void setDimension(int dim) {
		this.dimension = dim;
	}

}
