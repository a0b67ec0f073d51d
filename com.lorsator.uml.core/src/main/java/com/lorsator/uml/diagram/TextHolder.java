package com.lorsator.uml.diagram;

/**
 * An element of the process model listed in the controls of a profile item container.
 */
public interface TextHolder extends FeatureMapHolder {
}
