package com.lorsator.uml.diagram;

/**
 * Start node of state diagrams. Adds nothing to StartNodeEditPart; a separate type only.
 */
public class StartEditPart extends StartNodeEditPart {
}
