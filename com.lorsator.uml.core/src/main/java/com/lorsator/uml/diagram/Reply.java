package com.lorsator.uml.diagram;

/**
 * The flow activity, as the exporter names it.
 */
public interface Reply extends GroupedElements, ModelGroupBase {
}
