package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;

/**
 * Delegate of a profile stereotype attribute: the attribute's name is edited in place on the
 * diagram.
 */
public interface DirectEditable extends IDelegateModel {

	/**
	 * @return the name of the attribute, or null while there is no attribute
	 */
	public String getAttributeName();
}
