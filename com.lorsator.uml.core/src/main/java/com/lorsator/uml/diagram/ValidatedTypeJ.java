package com.lorsator.uml.diagram;

/**
 * The route element of named element properties.
 */
public interface ValidatedTypeJ extends FeatureMapHolder {
}
