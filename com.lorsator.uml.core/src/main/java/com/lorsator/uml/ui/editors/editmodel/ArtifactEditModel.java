package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for artifact edit model
 */

public interface ArtifactEditModel extends UseCaseItemEditModel {

	void setItemName(String n);

	String getItemName();

	/**
	 * The artifact's location, kept in its stereotype value attribute. It is a plain string, and
	 * this interface imposes no format on it. (Named after that attribute: a String getLocation
	 * would clash with the Point getLocation every graphical edit model has.)
	 */
	void setStereotypeValue(String location);

	String getStereotypeValue();
}
