package com.lorsator.uml.diagram;

/**
 * Activation bar of a statement in a sequence diagram. Drawn like any activation; adds nothing
 * to ActivationEditPart, a separate type only.
 */
public class StatementActivationEditPart extends ActivationEditPart {
}
