/*
 * Abstract GEF direct edit policy base whose constructor only calls super.
 */
package com.lorsator.uml.standard;

import org.eclipse.gef.editpolicies.DirectEditPolicy;

public abstract class LorsatorDirectEditPolicy extends DirectEditPolicy{
  	public LorsatorDirectEditPolicy(){
		super();
	}
}
