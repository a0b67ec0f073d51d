package com.lorsator.uml.ui.editors.editmodel;

/*
 * Edit model for an instance item
 */

public interface CollaborationInstanceEditModel extends CollaborationObjectEditModel {

	void setMultiple(boolean isExpression);

	boolean isMultiple();

	void setActive(boolean isLeaf);

	boolean isActive();

	/**
	 * The instance name is held apart from the item name from CollaborationItemEditModel.
	 */
	void setInstanceName(String name);

	String getInstanceName();
}
