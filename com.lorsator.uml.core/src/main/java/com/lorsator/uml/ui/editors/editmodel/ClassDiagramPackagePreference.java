package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for package preferences
 */

public abstract interface ClassDiagramPackagePreference extends ClassDiagramElementPreference {

	/**
	 * Pairs with getShortPackageNameFormat below.
	 */
	void setShortPackageNameFormat(boolean shortPackageNameFormat);

	boolean getShortPackageNameFormat();
}
