/*
 * Passes its start and end to ProfileMenuContributor together with a fixed first argument of 1.
 */
package com.lorsator.uml.support;

public class RangeDescriptor extends ProfileMenuContributor {

	public RangeDescriptor(int start, int end) {
		super( 1, start, end );
	}

}
