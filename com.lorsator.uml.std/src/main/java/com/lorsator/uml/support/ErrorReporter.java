/*
 * Sends an exception to LogManager.error in one static call; the private constructor keeps the
 * class from being instantiated.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.message.LogManager;

/**
 * Reports an exception caught where no one can be told about it (background listeners, build
 * files written without a caller to return to): it goes to the workspace log with its stack.
 */
public class ErrorReporter {

	private ErrorReporter() {
	}

	public static void report(Throwable t) {
		LogManager.error(t);
	}
}
