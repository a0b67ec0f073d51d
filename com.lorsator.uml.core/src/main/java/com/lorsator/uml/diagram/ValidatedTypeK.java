/*
 * Feature-map holder exposing a source of ElementProperties and a target of ElementMarker.
 */
package com.lorsator.uml.diagram;

public interface ValidatedTypeK extends FeatureMapHolder {
    ElementProperties getSource();

    void setSource(ElementProperties value);

    ElementMarker getTarget();

    void setTarget(ElementMarker value);

}
