package com.lorsator.uml.diagram;

/**
 * Transition between states. Adds nothing to WireConnectionEditPart2; a separate type only.
 */
public class StateTransitionEditPart extends WireConnectionEditPart2 {
}
