/*
 * Delegate model contract for turning the highlight of a given UML Transition on or off.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

import org.eclipse.uml2.uml.Transition;

public interface TransitionDelegateModel extends IDelegateModel {

	public void setTransitionHighlighted(Transition transition, boolean highlight);
	
}
