/*
 * Marks edit models as a subtype of DelegateModelMarker; it adds no members.
 */
package com.lorsator.uml.diagram;

public interface EditModelMarker3 extends DelegateModelMarker {
	// marker interface
}
