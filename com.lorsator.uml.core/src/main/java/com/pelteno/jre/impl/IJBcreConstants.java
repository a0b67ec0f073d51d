package com.pelteno.jre.impl;

/**
 * Probability values rise with the strength of evidence, from 0 to 6. With PROBABILITY_SCALE at 1,
 * PROBABILITY_MAX is 6 + 1 = 7, one above the largest value.
 */
public interface IJBcreConstants {
	
	// Assumption types
	final int ASSUMPTION_NONE = 0;
	final int ASSUMPTION_CAST = 1;
	final int ASSUMPTION_ARGUMENT = 2;
	final int ASSUMPTION_FIELD_SET_NULL = 3;
	final int ASSUMPTION_FIELD_SET = 4;
	final int ASSUMPTION_FIELD_NOT_SET = 5;


	// Dependency probabilities
	
	/**
	 * Scale factor of the probability values.
	 */
	final int PROBABILITY_SCALE = 1;

	/**
	 * Lack of connection.
	 */
	final int PROBABILITY_ZERO = 0 * PROBABILITY_SCALE;
	/**
	 * Arguments compatible with parameters.
	 */
	final int PROBABILITY_TYPE_MATCH = 1 * PROBABILITY_SCALE;
	/**
	 * Similar method invocations.
	 */
	final int PROBABILITY_CALL_SIMILARE = 2 * PROBABILITY_SCALE;
	/**
	 * Similar accessors invocations.
	 */
	final int PROBABILITY_ACCESSORS_SIMILARE = 3 * PROBABILITY_SCALE;
	/**
	 * Same accessors.
	 */
	final int PROBABILITY_ACCESSORS_PRESENT = 4 * PROBABILITY_SCALE;
	/**
	 * Calls to all methods.
	 */
	final int PROBABILITY_ALL_CALLS_PRESENT = 5 * PROBABILITY_SCALE;
	/**
	 * Dependencies detected during bytecode analyzing.
	 */
	final int PROBABILITY_BYTECODE_ANALYZE = 6 * PROBABILITY_SCALE;
	/**
	 * Upper bound of the probability values.
	 */
	final int PROBABILITY_MAX = PROBABILITY_BYTECODE_ANALYZE + PROBABILITY_SCALE;
	
}
