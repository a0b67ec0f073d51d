package com.lorsator.uml.diagram;

/**
 * Marker interface
 */
public interface EditPolicyMarker extends DelegateModelMarker {
}
