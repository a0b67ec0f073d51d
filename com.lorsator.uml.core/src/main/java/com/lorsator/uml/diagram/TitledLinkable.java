/*
 * Linkable that also has a readable and writable description and title.
 */
package com.lorsator.uml.diagram;

public interface TitledLinkable extends Linkable
{
	java.lang.String getDescription();
	void setDescription(java.lang.String value);

	java.lang.String getTitle();
	void setTitle(java.lang.String value);
} // TitledLinkable
