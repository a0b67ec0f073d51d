package com.lorsator.uml.project.properties;

import org.eclipse.emf.ecore.EObject;

/**
 * Base of LibraryDescription and ProfileDescription. Every field here, including the
 * LibraryKind-typed kind, applies to both.
 */
public interface PropertyDescription extends EObject {
	void setName(String value);
	String getName();
	void setEnabled(boolean value);
	boolean isEnabled();
	void setDescription(String value);
	String getDescription();
	void setLabel(String value);
	String getLabel();
	void setKind(LibraryKind value);
	LibraryKind getKind();
	void setPath(String value);
	String getPath();
	void setValue(String value);
	String getValue();
	void setVersion(String value);
	String getVersion();
	void setOutput(String value);
	String getOutput();

}
