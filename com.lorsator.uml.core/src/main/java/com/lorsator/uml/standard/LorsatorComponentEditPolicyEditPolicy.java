/*
 * Abstract GEF component edit policy base that adds no members of its own.
 */
package com.lorsator.uml.standard;

import org.eclipse.gef.editpolicies.ComponentEditPolicy;

public abstract class LorsatorComponentEditPolicyEditPolicy extends ComponentEditPolicy
{
}
