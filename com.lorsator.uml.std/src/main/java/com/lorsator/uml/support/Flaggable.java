/*
 * Reports whether an implementor is valid and whether it is dirty.
 */
package com.lorsator.uml.support;

public interface Flaggable {

	boolean isValid();

	boolean isDirty();
	
}
