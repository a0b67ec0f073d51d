package com.lorsator.uml.diagram;

/**
 * An element of the process model, listed under the nodes of the event handlers.
 */
public interface ElementProperties2 extends FeatureMapHolder {
}
