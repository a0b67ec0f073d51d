/*
 * Linkable element with a title that can be read and replaced.
 */
package com.lorsator.uml.diagram;

public interface LabeledElement extends Linkable
{
	void setTitle(String s);
	String getTitle();
}
