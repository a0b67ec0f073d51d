package com.lorsator.uml.ui.editors.editmodel.tools;

/**
 * A collection joined wires.
 */
public interface InterfaceConnectionWires extends ChainWires {
}
