package com.lorsator.uml.ui.editors.editmodel.options;

/**
 * Element interface to store specifc options of the collaboration diagram
 */
public interface CollaborationDiagramOptions extends DiagramOptions {
  /**
   * This is a compile-time constant, so callers get a copy of the text at compile time. Changing
   * it means recompiling them.
   */
  public static final String SEQUENCE_DIAGRAM_PATH_KEY = "sequence.diagram.path";
}
