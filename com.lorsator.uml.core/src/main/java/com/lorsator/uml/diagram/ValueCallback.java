package com.lorsator.uml.diagram;

/**
 * Receives three string values.
 */
public interface ValueCallback {

	/**
	 * @param value1 the first value
	 * @param value2 the second value
	 * @param value3 the third value
	 */
	public void accept(String value1, String value2, String value3);
}
