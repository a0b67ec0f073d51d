package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for connector edit model
 */

public interface ConnectorEditModel extends WireEditModel, StereotypableElement {

	/**
	 * The name (feature 42), visibility (43) and leaf flag (44) of the connector.
	 */
	String getName();

	void setName(String name);

	void setDisplayName(String displayName);

	String getVisibility();

	void setVisibility(String visibility);

	boolean isLeaf();

	void setLeaf(boolean leaf);
}
