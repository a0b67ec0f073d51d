package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for component interface edit models
 */

public interface ComponentInterfaceEditModel extends UseCaseItemEditModel {

	/**
	 * Kind is a free string, and the specification has only a getter.
	 */
	String getKind();

	void setKind(String kind);

	String getSpecification();

	void setAbstract(boolean decorationAbstract);

	boolean isAbstract();
}
