package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for component interface edit models
 */

public interface ComponentInterfaceEditModel extends UseCaseItemEditModel {

	/**
	 * The two attributes of the ComponentInterfaceEditModel class: the interface name (feature 32)
	 * and the short view flag (feature 31).
	 */
	String getInterfaceName();

	void setInterfaceName(String interfaceName);

	boolean isShortView();

	void setShortView(boolean shortView);
}
