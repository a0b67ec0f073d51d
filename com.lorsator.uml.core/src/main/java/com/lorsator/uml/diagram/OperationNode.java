/*
 * Tree node for a UML operation, named either from a Namespace or from a plain string. Its parent
 * is whatever ClassNode was last given to setOwner.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.util.Node;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;

public class OperationNode extends Node{
	
	/**
	 * Stays null when the node is built from a name, so getNamespace then returns null.
	 */
	private Namespace namespace = null;
	private List children = new ArrayList();
	private ClassNode owner = null; 
	
	public OperationNode(Namespace namespace) {
		super();
		this.namespace = namespace;
		// The name is copied once here, so later renames of the namespace are not reflected.
		this.name = namespace.getName();		
	}
	
	public void setOwner(ClassNode owner) {
		this.owner = owner;
	}
	
	public OperationNode(String name) {
		super();
		this.name = name;
	}

	/**
	 * @return the owner node
	 */
	@Override
	public Node getParent(){
		// Null until setOwner is called.
		return owner;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString(){
		return name;
	}
	
	/**
	 * Namespace getter
	 * @return Namespace
	 */
	public Element getNamespace() {
		return namespace;
	}
}
