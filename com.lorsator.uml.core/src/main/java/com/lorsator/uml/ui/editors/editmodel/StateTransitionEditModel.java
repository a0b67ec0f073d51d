package com.lorsator.uml.ui.editors.editmodel;

/**
 * setGuardCondition sits beside the inherited setGuard and has no getter in this interface.
 */
public interface StateTransitionEditModel extends TransitionEditModel, StereotypableElement
{
	public WireLabelEditModel getLabelModel();
	public void setLabelModel(WireLabelEditModel label);

	public void setGuardCondition(String guardCondition);
	/**
	 * Kind of event the transition's trigger waits for, e.g. "Signal Event".
	 */
	public String getTriggerType();

}
