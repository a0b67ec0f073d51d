/*
 * Marker interface that adds no members to CompartmentFigure.
 */
package com.lorsator.uml.diagram;

public interface WireMarkerType extends CompartmentFigure {
}
