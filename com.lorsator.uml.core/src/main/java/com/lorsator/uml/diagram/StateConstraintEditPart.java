package com.lorsator.uml.diagram;

/**
 * Constraint of state diagrams. Adds nothing to ConstraintEditPart; a separate type only.
 */
public class StateConstraintEditPart extends ConstraintEditPart {
}
