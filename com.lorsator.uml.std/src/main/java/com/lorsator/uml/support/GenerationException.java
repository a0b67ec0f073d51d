/*
 * Checked exception that carries a message and no cause.
 */
package com.lorsator.uml.support;

public class GenerationException extends Exception {

	private static final long serialVersionUID = 1L;

	public GenerationException(String msg) {
		super(msg);
	}

}
