package com.lorsator.uml.diagram;

/**
 * An element of the process model, listed under the links of the event handlers.
 */
public interface DescribedElement extends FeatureMapHolder {
}
