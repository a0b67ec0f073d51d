package com.lorsator.uml.standard;

import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

/**
 * The abstract base class for Lorsator's graphical edit policies.
 * 
 * 
 * @see GraphicalEditPolicy
 */
public abstract class LorsatorGraphicalEditPolicy extends GraphicalEditPolicy {
}
