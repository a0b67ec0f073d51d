/*
 * Marker type that extends DiagramDelegate and declares no members.
 */
package com.lorsator.uml.diagram;

public interface EditableMarker extends DiagramDelegate {
}
