package com.lorsator.uml.diagram;

/**
 * Marker type for the listeners that are handed the T entries of a node.
 */
public interface NodeData<T> {
}
