package com.lorsator.uml.diagram;

/**
 * Marker type for the owner that ModelReferences point to; adds no members to ElementModel.
 */
public interface NodeListOwner extends ElementModel {
}
