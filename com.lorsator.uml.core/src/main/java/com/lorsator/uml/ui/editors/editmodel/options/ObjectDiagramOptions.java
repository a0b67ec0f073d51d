package com.lorsator.uml.ui.editors.editmodel.options;

/**
 * Top-level element interface to store some basic options for the object diagram
 */
public interface ObjectDiagramOptions extends DiagramOptions {
}
