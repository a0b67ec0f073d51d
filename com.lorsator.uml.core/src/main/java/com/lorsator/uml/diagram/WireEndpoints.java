package com.lorsator.uml.diagram;

/**
 * Marker type for the elements an ElementListHolder lists; adds no members to ElementModel.
 */
public interface WireEndpoints extends ElementModel {
}
