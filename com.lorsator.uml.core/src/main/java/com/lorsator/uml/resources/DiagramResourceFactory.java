/*
 * Returns a DiagramResource only for a ucd file and null for any other extension.
 */
package com.lorsator.uml.resources;

import org.eclipse.core.resources.IResource;

public class DiagramResourceFactory {
	
public static DiagramResource create(IResource resource){
	if (resource.getFileExtension().equals("ucd"))
		return new DiagramResource(resource);
	else	
		return null;
}
}
