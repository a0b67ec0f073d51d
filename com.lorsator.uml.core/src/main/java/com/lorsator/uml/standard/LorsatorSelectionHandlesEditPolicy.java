package com.lorsator.uml.standard;

import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;

/**
 * Lorsator's base of the edit policies that show handles around a selected edit part.
 */
public abstract class LorsatorSelectionHandlesEditPolicy extends SelectionHandlesEditPolicy {
}
