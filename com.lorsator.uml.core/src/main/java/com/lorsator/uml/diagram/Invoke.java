package com.lorsator.uml.diagram;

/**
 * The sequence activity, as the exporter names it.
 */
public interface Invoke extends Constraint2, ModelGroupBase {
}
