/*
 * Three fixed enumerator constants, each pairing an int code with its literal; getByName walks
 * them in declaration order to turn a literal read from a document back into its constant.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The message pattern of a correlation: on the request, on the response, or on both. The names
 * are the literal texts that a process document holds.
 */
public final class UnconstrainedTypeA extends AbstractEnumerator {

	public static final int REQUEST_VALUE = 0;
	public static final int RESPONSE_VALUE = 1;
	public static final int REQUEST_RESPONSE_VALUE = 2;

	private UnconstrainedTypeA(int value, String name) {
		super(value, name);
	}

	public static final UnconstrainedTypeA REQUEST = new UnconstrainedTypeA(REQUEST_VALUE, "request");
	public static final UnconstrainedTypeA RESPONSE = new UnconstrainedTypeA(RESPONSE_VALUE, "response");
	public static final UnconstrainedTypeA REQUEST_RESPONSE = new UnconstrainedTypeA(REQUEST_RESPONSE_VALUE, "request-response");

	/**
	 * The constants are held in value order, so each index equals its *_VALUE code (REQUEST at 0,
	 * REQUEST_RESPONSE at 2); getByName searches this array.
	 */
	private static final UnconstrainedTypeA[] VALUES_ARRAY = new UnconstrainedTypeA[] {
		REQUEST, RESPONSE, REQUEST_RESPONSE,
	};

	/**
	 * The match is exact and case-sensitive on "request", "response", "request-response". Any other name, or null, returns null.
	 */
	public static UnconstrainedTypeA getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			UnconstrainedTypeA result = VALUES_ARRAY[i];
			// equals is called on the constant's name, so a null argument matches nothing and does
			// not throw.
			if (result.toString().equals(name)) {
				return result;
			}
		}
		return null;
	}
}
