package com.lorsator.uml.diagram;

/**
 * Delegate of a profile stereotype attribute: the attribute's name is edited in place on the
 * diagram.
 */
public interface DirectEditable extends StereotypeAttributeDelegate {

	/**
	 * @return the name of the attribute, or null while there is no attribute
	 */
	public String getAttributeName();
}
