package com.lorsator.uml.diagram;

/**
 * Diagram marker.
 */
public interface DiagramMarker extends DiagramDelegate {
}
