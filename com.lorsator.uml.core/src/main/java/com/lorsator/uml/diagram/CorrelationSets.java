package com.lorsator.uml.diagram;

/**
 * A list of correlation sets of the process model.
 */
public interface CorrelationSets extends FeatureMapHolder {
}
