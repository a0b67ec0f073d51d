package com.lorsator.uml.diagram;

/**
 * Adds no members to CompartmentOwner; implementing it only tags a type.
 */
public interface DiagramElementMarker extends CompartmentOwner {
}
