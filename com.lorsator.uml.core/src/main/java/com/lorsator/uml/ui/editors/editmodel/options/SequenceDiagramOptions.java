package com.lorsator.uml.ui.editors.editmodel.options;

/**
 * Top-level element interface to store some basic options for the sequence diagram
 */
public interface SequenceDiagramOptions extends DiagramOptions {}
