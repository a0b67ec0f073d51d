/*
 * Declares a getter and setter for each of thirteen attributes of a library or profile entry; the
 * two boolean attributes use is-prefixed getters.
 */
package com.lorsator.uml.project.properties;

import org.eclipse.emf.ecore.EObject;

/**
 * Base of LibraryDescription and ProfileDescription. Every field here, including the
 * LibraryKind-typed kind, applies to both.
 */
public interface PropertyDescription extends EObject {
	void setId(String value);
	String getId();
	void setDescription(String value);
	String getDescription();
	void setUri(String value);
	String getUri();
	void setIcon(String value);
	String getIcon();
	void setProvider(String value);
	String getProvider();
	/**
	 * Primitive boolean, so unlike the String attributes it can never be null.
	 */
	void setExported(boolean value);
	boolean isExported();
	void setVersion(String value);
	String getVersion();
	/**
	 * LibraryKind.forLiteral or forValue turns a stored name or int back into a kind.
	 */
	void setKind(LibraryKind value);
	LibraryKind getKind();
	void setLabel(String value);
	String getLabel();
	void setEditable(boolean value);
	boolean isEditable();
	void setFolder(String value);
	String getFolder();
	void setUsage(String value);
	String getUsage();
	void setNsURI(String value);
	String getNsURI();

}
