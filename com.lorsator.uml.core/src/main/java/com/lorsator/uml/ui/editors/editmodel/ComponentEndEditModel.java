package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for component end edit model
 */

public interface ComponentEndEditModel extends AssociationEndEditModel {

	/**
	 * Same signature as the inherited setNameLabel, so redeclaring it adds no new contract.
	 */
	void setNameLabel(LabelEditModel labels);

	void setTargetName(String n);
}
