/*
 * Abstract GEF container edit policy base adding no members of its own.
 */
package com.lorsator.uml.standard;

import org.eclipse.gef.editpolicies.ContainerEditPolicy;

public abstract class LorsatorContainerEditPolicy extends ContainerEditPolicy  {

}
