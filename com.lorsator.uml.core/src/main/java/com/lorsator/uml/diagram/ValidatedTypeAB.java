package com.lorsator.uml.diagram;

/**
 * An element listed under the nodes of a {@link ValidatedTypeS}.
 */
public interface ValidatedTypeAB extends FeatureMapHolder {
}
