/*
 * Unchecked exception whose message is "Circular connection" with any detail text appended
 * directly, without a separator.
 */
package com.pelteno.diagrams.layouts;

public class CircularConnectionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CircularConnectionException() {
		this("");
	}

	public CircularConnectionException(String subinformation) {
		super("Circular connection" + subinformation);
	}
}
