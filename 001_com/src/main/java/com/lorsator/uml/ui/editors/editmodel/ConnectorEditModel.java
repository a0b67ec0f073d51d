package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for connector edit model
 */

public interface ConnectorEditModel extends WireEditModel, StereotypableElement {

	/**
	 * Kind and type are separate string properties, each with its own setter.
	 */
	String getKind();

	void setKind(String kind);

	String getType();

	void setType(String type);

	boolean isDirected();

	void setDirected(boolean isDirected);
}
