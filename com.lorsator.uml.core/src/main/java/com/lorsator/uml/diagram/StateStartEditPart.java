package com.lorsator.uml.diagram;

/**
 * Start point of a state. Adds nothing to StartNodeEditPart; a separate type only.
 */
public class StateStartEditPart extends StartNodeEditPart {
}
