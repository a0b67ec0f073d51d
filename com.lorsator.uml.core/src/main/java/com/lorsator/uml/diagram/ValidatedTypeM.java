package com.lorsator.uml.diagram;

/**
 * The correlations element whose notifications the correlations item provider handles.
 */
public interface ValidatedTypeM extends FeatureMapHolder {
}
