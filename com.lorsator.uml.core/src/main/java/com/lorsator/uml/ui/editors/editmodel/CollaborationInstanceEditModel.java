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

	/**
	 * The role the instance plays, written after a slash in its label: "name/role".
	 */
	void setRole(String role);

	String getRole();

	/**
	 * How the instance is written: NameLabelFigure.NAME_AND_CLASSIFIER, NAME_ONLY or
	 * CLASSIFIER_ONLY.
	 */
	int getDisplayStyle();
}
