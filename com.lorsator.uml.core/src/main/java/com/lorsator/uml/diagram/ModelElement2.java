/*
 * Marker interface that adds nothing to DiagramElementMarker.
 */
package com.lorsator.uml.diagram;

public interface ModelElement2 extends DiagramElementMarker {
}
