package com.lorsator.uml.diagram;

/**
 * The while activity, as the exporter names it.
 */
public interface While extends OwnedRealization, ModelGroupBase {
}
