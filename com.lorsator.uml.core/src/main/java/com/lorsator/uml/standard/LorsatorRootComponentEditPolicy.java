package com.lorsator.uml.standard;

import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

/**
 * Lorsator's component edit policy of a diagram's root: the root cannot be deleted.
 */
public class LorsatorRootComponentEditPolicy extends RootComponentEditPolicy {
}
