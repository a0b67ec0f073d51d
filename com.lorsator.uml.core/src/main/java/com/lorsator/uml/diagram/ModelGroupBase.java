package com.lorsator.uml.diagram;

/**
 * Common type of the activities that the exporter builds and nests into one another.
 */
public interface ModelGroupBase extends ElementModel {
}
