package com.lorsator.uml.diagram;

/**
 * The multi-slot element of the process model, as the exporter names it.
 */
public interface Linkable extends MultiSlotEditModel {
}
