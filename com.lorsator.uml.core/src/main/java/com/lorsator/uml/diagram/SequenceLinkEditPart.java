package com.lorsator.uml.diagram;

/**
 * Marks the notes, comments, constraints and indication links of a diagram: parts that are no
 * model element of their own and that get no "new element" menu.
 */
public interface SequenceLinkEditPart {
}
