/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.lorsator.uml.diagram;

public interface EditMarker {
}
