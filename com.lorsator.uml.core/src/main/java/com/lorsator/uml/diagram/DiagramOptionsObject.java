package com.lorsator.uml.diagram;

/**
 * Marker type that adds no members to ModelElementMarker2.
 */
public interface DiagramOptionsObject extends ModelElementMarker2 {
}
