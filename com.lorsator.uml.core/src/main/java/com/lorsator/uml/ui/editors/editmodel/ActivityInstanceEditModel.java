/*
 * Activity item with initial and final flags, a settable label and a read-only description.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ActivityInstanceEditModel extends ActivityItemEditModel {

	void setFinal(boolean newFinal);

	boolean isFinal();

	String getLabel();

	void setInitial(boolean newInitial);

	boolean isInitial();

	void setLabel(String newLabel);

	String getDescription();

}
