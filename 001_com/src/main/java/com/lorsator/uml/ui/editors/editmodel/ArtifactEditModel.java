package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for artifact edit model
 */

public interface ArtifactEditModel extends UseCaseItemEditModel {

	void setItemName(String n);

	String getItemName();

	/**
	 * Location is a plain string, and this interface imposes no format on it.
	 */
	void setLocation(String location);

	String getLocation();
}
