package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for component edit model
 */

public interface ComponentEditModel extends UseCaseItemEditModel {

	/**
	 * The description is a plain string with its own setter.
	 */
	void setDescription(String description);

	String getDescription();
}
