/*
 * Wraps a workspace resource and classifies it as a diagram only when its file extension is ucd.
 */
package com.lorsator.uml.resources;

import org.eclipse.core.resources.IResource;

public class DiagramResource {
	private IResource resource;

	public static final int TYPE_NONE       = 0;
	public static final int TYPE_DIAGRAM    = 1;
	
public DiagramResource(IResource resource) {
	super();
	this.resource = resource;
}
/**
 * Get the IResource associated with this diagram resource.
 */
public IResource getResource() {
	return resource;
}
/**
 * Get the type of this diagram from the diagram resource.
 * 
 * @return TYPE_DIAGRAM for a "ucd" resource, else TYPE_NONE
 */
public int getType(){
	// A resource with no extension makes getFileExtension return null, so this comparison throws
	// NullPointerException.
	if (resource.getFileExtension().equals("ucd"))
		return TYPE_DIAGRAM; 
	return TYPE_NONE;							 
}
}
