package com.lorsator.uml.diagram;

/**
 * A message branch of a pick activity: the activity it runs when its message arrives.
 */
public interface OnMessage extends ElementProperties2 {

	/**
	 * Sets the activity that this branch runs.
	 */
	void setConstraint(ContentHolder value);
}
