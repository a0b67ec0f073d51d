package com.lorsator.uml.diagram;

/**
 * The pick activity, as the exporter names it: it waits for one of its message branches
 * ({@link #getElementProperties()}) or alarm branches ({@link #getDescribedElements()}).
 */
public interface If extends OwnedUse, ModelGroupBase {
}
