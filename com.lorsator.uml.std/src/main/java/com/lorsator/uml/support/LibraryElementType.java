/*
 * Descriptor that reports the shared LIBRARY_KIND value as its type, read afresh on each call.
 */
package com.lorsator.uml.support;

public class LibraryElementType extends AbstractLibraryDescriptor {

	public static String LIBRARY_KIND = "library";
	
	public LibraryElementType() {
		super();
	}
	
	@Override
	public String getType() {
		return LIBRARY_KIND;
	}
}
