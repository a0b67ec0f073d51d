package com.lorsator.uml.diagram;

/**
 * The switch activity, as the exporter names it.
 */
public interface ServiceRef extends Annotation2 {
}
