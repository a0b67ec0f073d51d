/*
 * A wire model for a transition that carries event, guard, effect and action strings, each through
 * a setter and getter pair; stereotype support comes from StereotypableElement.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface TransitionEditModel extends WireEditModel, StereotypableElement
{
	public void setEvent(String event);

	public String getEvent();


	public void setGuard(String guard);

	public String getGuard();


	public void setEffect(String effect);

	public String getEffect();


	public void setAction(String action);

	public String getAction();

}
