package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a database association edit model
 */

public interface DatabaseAssociationEditModel extends WireEditModel {

	/**
	 * Names are read only, and no setters are declared here.
	 */
	String getSourceName();

	String getTargetName();
}
