package com.lorsator.uml.standard;

import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;

/**
 * An editpolicy for GraphicalEditParts that can use <code>ConnectionEditPart</code>s to create
 * connections.
 */
public abstract class LorsatorGraphicalNodeEditPolicy extends GraphicalNodeEditPolicy {
}
