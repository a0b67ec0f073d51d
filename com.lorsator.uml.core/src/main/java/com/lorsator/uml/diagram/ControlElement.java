package com.lorsator.uml.diagram;

/**
 * Marker type for the control elements of a model element; adds no members to FeatureMapHolder.
 */
public interface ControlElement extends FeatureMapHolder {
}
