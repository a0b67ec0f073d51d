/*
 * Adds only a name accessor to FeatureMapHolder for a correlation set.
 */
package com.lorsator.uml.diagram;

/**
 * A correlation set of a process, known by its name.
 */
public interface TCorrelationSet extends FeatureMapHolder {

	String getName();
}
