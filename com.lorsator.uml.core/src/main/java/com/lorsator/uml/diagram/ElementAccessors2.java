package com.lorsator.uml.diagram;

/**
 * The model object that holds one activity of each kind.
 */
public interface ElementAccessors2 extends FeatureMapHolder {
}
