package com.pelteno.explorer.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

/**
 * A node of the model explorer's tree.
 */
public interface INodeElement extends IAdaptable {

	/** No nodes. */
	INodeElement[] EMPTY_ARRAY = new INodeElement[0];

	/**
	 * The kind of node: 0 for the root of a project, whose children are its packages; 1 for a
	 * model element; 2 for a diagram.
	 */
	int getElementType();

	/** The project the node belongs to. */
	IProject getProject();

	/** The resource that holds what the node shows. */
	IResource getResource();
}
