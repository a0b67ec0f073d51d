/*
 * Unchecked exception that can be thrown with or without a message, so callers need not declare
 * it.
 */
package com.lorsator.uml.diagram;

public class UMLRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public UMLRuntimeException() {
		super();
	}

	public UMLRuntimeException(String message) {
		super(message);
	}

}
