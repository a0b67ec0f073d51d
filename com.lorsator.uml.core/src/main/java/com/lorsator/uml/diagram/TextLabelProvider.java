package com.lorsator.uml.diagram;

/**
 * Provide label text to simple label
 */
public interface TextLabelProvider 
	extends
		DelegateModelMarker {

	/**
	 * Get label text
	 */
	String getLabelText();
	
	/**
	 * Get label description. 'About' description
	 */
	String getLabelDescription();
}
