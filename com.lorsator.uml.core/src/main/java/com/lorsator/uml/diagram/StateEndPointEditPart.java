package com.lorsator.uml.diagram;

/**
 * End point of a state. Adds nothing to StyleEndEditPart; a separate type only.
 */
public class StateEndPointEditPart extends StyleEndEditPart {
}
