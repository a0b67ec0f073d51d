package com.lorsator.uml.ui.editors.editmodel;

/*
 * Edit model for a collaboration item
 */

public interface CollaborationItemEditModel extends ItemEditModel {

	/**
	 * Item name as a plain string. Subtypes add their own separate names.
	 */
	void setItemName(String n);

	String getItemName();
}
