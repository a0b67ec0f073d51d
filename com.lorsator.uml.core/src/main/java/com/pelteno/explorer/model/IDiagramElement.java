package com.pelteno.explorer.model;

/**
 * A node that shows a diagram file.
 */
public interface IDiagramElement extends ISubNodeElement {

	/** The description of the diagram. */
	String getDescription();
}
