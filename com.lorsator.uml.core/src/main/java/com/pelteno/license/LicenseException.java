/*
 * Unchecked exception for license failures, with constructors for a message, a cause, both, or
 * neither.
 */
package com.pelteno.license;

public class LicenseException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public LicenseException() {
		super();
	}

	public LicenseException(String s) {
		super(s);
	}

	public LicenseException(String s, Throwable cause) {
		super(s, cause);
	}

	public LicenseException(Throwable cause) {
		super(cause);
	}
}
