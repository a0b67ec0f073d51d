package com.pelteno.explorer.model;

/**
 * A node below another node, that shows one object: a model element or a diagram file.
 */
public interface ISubNodeElement extends INodeElement {

	/** The object the node shows. */
	Object getModel();

	/** The node above this one. */
	INodeElement getParent();
}
