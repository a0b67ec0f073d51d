/*
 * Records a state by its id, together with the id strings of its incoming and outgoing links, kept
 * in two separate Vectors.
 */
package com.lorsator.uml.jee.data.converters.xmi.uml.pojos;

import java.util.Vector;

/**
 * This class represents a POJO containing all the information of a UML state.
 */
public class State {

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Vector<String> getVecInComming() {
		return vecInComming;
	}

	public void setVecInComming(Vector<String> vecInComming) {
		this.vecInComming = vecInComming;
	}

	public Vector<String> getVecOutGoing() {
		return vecOutGoing;
	}

	public void setVecOutGoing(Vector<String> vecOutGoing) {
		this.vecOutGoing = vecOutGoing;
	}

	/**
	 * Appends to whichever Vector is current, so after setVecInComming it writes into the caller's
	 * Vector; duplicate ids are kept.
	 */
	public void addInComming(String id) {
		this.vecInComming.add(id);
	}

	public void addOutGoing(String id) {
		this.vecOutGoing.add(id);
	}

	private String id = "";
	private Vector<String> vecInComming = new Vector<String>();
	private Vector<String> vecOutGoing = new Vector<String>();

}
