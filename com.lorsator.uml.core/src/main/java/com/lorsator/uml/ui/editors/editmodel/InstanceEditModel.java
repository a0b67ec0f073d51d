package com.lorsator.uml.ui.editors.editmodel;

/**
 * Sequence item with activations, active and destroyed flags, a selector string and an associated
 * message.
 */
public interface InstanceEditModel
extends SequenceItemEditModel 
{
	public String getClassifierName();

	public void setActivation(ActivationEditModel model);

	public ActivationEditModel getActivations();

	public void setActive(boolean isActive);

	public boolean isActive();

	public void addActivation(ActivationEditModel model);

	public ActivationEditModel getActivation();

	public void setDestroyed(boolean isDestroyed);

	public boolean isDestroyed();

	public void setSelector(String selector);

	public String getSelector();

	public SequenceMessageEditModel getMessage();

	/**
	 * Records the qualified name of the type the instance stands for, while it has no delegate yet.
	 */
	public void setTypeName(String typeName);

	/**
	 * The qualified type name set by setTypeName, or else the one of the delegate's classifier.
	 */
	public String getTypeName();

}
