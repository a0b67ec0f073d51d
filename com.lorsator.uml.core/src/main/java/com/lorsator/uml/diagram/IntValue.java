/*
 * Lets callers read or change a figure's spacing without knowing its concrete class.
 */
package com.lorsator.uml.diagram;

/**
 * A figure whose spacing can be read and set as an int.
 */
public interface IntValue {

	int getSpacing();

	void setSpacing(int spacing);
}
