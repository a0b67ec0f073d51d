package com.lorsator.uml.ui.editors.editmodel.options;

/**
 * Top-level element interface to store some basic options for the use case diagram
 */
public interface UseCaseDiagramOptions extends DiagramOptions {}
