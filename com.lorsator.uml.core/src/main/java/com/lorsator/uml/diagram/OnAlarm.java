package com.lorsator.uml.diagram;

/**
 * An alarm branch of a pick activity: the activity it runs when its timer fires.
 */
public interface OnAlarm extends DescribedElement {

	/**
	 * Sets the activity that this branch runs.
	 */
	void setConstraint(ContentHolder value);
}
