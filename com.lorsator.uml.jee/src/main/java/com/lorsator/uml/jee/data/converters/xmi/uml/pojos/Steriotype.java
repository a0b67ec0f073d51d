/*
 * Describes a stereotype applied to a model element: its name and id, the id of the element it
 * applies to, and optionally a value string, a value name and the DOM Node holding it. The three
 * constructors differ only in whether the value and node are given; nameValueStereotype is set
 * only through its setter.
 */
package com.lorsator.uml.jee.data.converters.xmi.uml.pojos;

import org.w3c.dom.Node;

/**
 * This class is a POJO which contains informations related to a UML Stereotype
 */
public class Steriotype {
	/**
	 * Stays null after every constructor; only setNameValueStereotype fills it.
	 */
	private String nameValueStereotype = null;

	public Steriotype(String valueSteriotype, Node nodeChild,
			String nomSteriotype, String idSteriotype, String idElement) {
		super();
		ValueSteriotype = valueSteriotype;
		NodeChild = nodeChild;
		this.nomSteriotype = nomSteriotype;
		this.idSteriotype = idSteriotype;
		this.idElement = idElement;
	}

	public Steriotype() {
		super();
	}

	/**
	 * Sets ValueSteriotype and NodeChild to null, the values they already hold from their
	 * initializers, so the result matches the no-argument constructor plus the three ids.
	 */
	public Steriotype(String nomSteriotype, String idSteriotype, String idElement) {
		super();
		this.nomSteriotype = nomSteriotype;
		this.idSteriotype = idSteriotype;
		this.idElement = idElement;
		ValueSteriotype = null;
		NodeChild = null;
	}

	public String getIdElement() {
		return idElement;
	}

	public void setIdElement(String idElement) {
		this.idElement = idElement;
	}

	public String getIdSteriotype() {
		return idSteriotype;
	}

	public void setIdSteriotype(String idSteriotype) {
		this.idSteriotype = idSteriotype;
	}

	public String getNomSteriotype() {
		return nomSteriotype;
	}

	public void setNomSteriotype(String nomSteriotype) {
		this.nomSteriotype = nomSteriotype;
	}

	private String nomSteriotype;
	private String idSteriotype;
	private String idElement;

	public Node getNodeChild() {
		return NodeChild;
	}

	public void setNodeChild(Node nodeChild) {
		NodeChild = nodeChild;
	}

	public String getValueSteriotype() {
		return ValueSteriotype;
	}

	public void setValueSteriotype(String valueSteriotype) {
		ValueSteriotype = valueSteriotype;
	}

	private String ValueSteriotype = null;
	private Node NodeChild = null;

	public String getNameValueStereotype() {
		return nameValueStereotype;
	}

	public void setNameValueStereotype(String nameValueStereotype) {
		this.nameValueStereotype = nameValueStereotype;
	}

}
