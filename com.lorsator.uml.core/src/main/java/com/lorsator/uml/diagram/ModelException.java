/*
 * A checked exception whose four constructors pass an optional message and cause straight to
 * Exception.
 */
package com.lorsator.uml.diagram;

public class ModelException extends Exception {

	public ModelException() {
		super();
	}

	public ModelException(String msg) {
		super(msg);
	}

	public ModelException(String msg, Throwable base) {
		super(msg,base);
	}

	public ModelException(Throwable base) {
		super(base);
	}

}
