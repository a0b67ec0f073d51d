package com.lorsator.uml.diagram;

/**
 * Reports internal errors on standard error. The error methods print the
 * message and stack trace and return the exception to the caller.
 */
public class InternalErrors {
    private InternalErrors() {
	/* Not to be instantiated */
    }

    public static final boolean VERBOSE = true;

    /**
     * Prints only when VERBOSE is set and never throws; the same exception is returned so the
     * caller decides whether to throw it.
     */
    private static RuntimeException reportInternalError(RuntimeException ex) {
	if (VERBOSE) {
	    System.err.println("Sorry, an internal error occurred (" + ex.getMessage() + ").");
	    System.err.println("Stack trace follows:");
	    ex.printStackTrace();
	    System.err.println("Attempting to continue, but damage may accrue.");
	}
	return ex;
    }

    /**
     * Creates and reports the exception, but the caller must throw it.
     */
    public static RuntimeException newError(String message) {
	return reportInternalError(new RuntimeException(message));
    }

    public static RuntimeException newFailure(String func) {
	return reportInternalError(new RuntimeException(func));
    }

    public static void printMessage(String err) {
	if (VERBOSE) {
	    System.err.println(err);
	}
    }

    public static void printLabeled(Object obj, String err) {
	if (VERBOSE) {
	    System.err.println(err);
	}
    }
}
