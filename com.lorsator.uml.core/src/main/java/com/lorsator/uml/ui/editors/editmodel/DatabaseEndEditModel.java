package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a database end edit model
 */

public interface DatabaseEndEditModel extends WireEndEditModel {

	void setLabel(LabelEditModel label);

	/**
	 * Database name has a setter but no getter here.
	 */
	void setDatabaseName(String n);

	LabelEditModel getLabel();
}
