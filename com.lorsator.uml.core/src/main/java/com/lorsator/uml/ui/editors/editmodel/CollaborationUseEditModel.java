package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a collaboration use edit model
 */

public interface CollaborationUseEditModel extends ItemEditModel {

	/**
	 * The use name is a plain string with its own setter.
	 */
	String getUseName();

	void setUseName(String name);

	void setVisibility(String visibility);
}
