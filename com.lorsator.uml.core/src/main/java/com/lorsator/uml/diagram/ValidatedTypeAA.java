package com.lorsator.uml.diagram;

/**
 * An element listed under the links of a {@link ValidatedTypeS}.
 */
public interface ValidatedTypeAA extends FeatureMapHolder {
}
