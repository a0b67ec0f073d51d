package com.lorsator.uml.diagram;

/**
 * End node of state diagrams. Adds nothing to StyleEndEditPart; a separate type only.
 */
public class EndEditPart extends StyleEndEditPart {
}
