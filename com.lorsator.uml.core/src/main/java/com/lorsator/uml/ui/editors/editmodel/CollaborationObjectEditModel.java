package com.lorsator.uml.ui.editors.editmodel;

/*
 * Edit model for an object item
 */

public interface CollaborationObjectEditModel extends CollaborationItemEditModel {

	String getClassifierName();

	void setClassifierName(String name);

	/**
	 * Object name has only a getter, unlike the classifier name.
	 */
	String getObjectName();
}
