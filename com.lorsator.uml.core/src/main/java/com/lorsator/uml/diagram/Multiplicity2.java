package com.lorsator.uml.diagram;

/**
 * The activity held in slot 7 of a multi-slot element, as the exporter names it.
 */
public interface Multiplicity2 extends QNameBinding {
}
