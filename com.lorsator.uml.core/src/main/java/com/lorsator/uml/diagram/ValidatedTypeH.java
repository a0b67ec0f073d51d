package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

/**
 * Adds a QName and a display name to ElementAccessors2.
 */
public interface ValidatedTypeH extends ElementAccessors2 {

	/**
	 * Returns the QName associated with the type.
	 * 
	 * @return the QName
	 */
	QName getQName();

	/**
	 * Sets the fully qualified QName associated with the type.
	 * 
	 * @param value
	 *            the QName value
	 */
	void setQName(QName value);

	/**
	 * The display name of the type.
	 * 
	 * @return the display name
	 */
	String getDisplayName();

	void setDisplayName(String value);

}
