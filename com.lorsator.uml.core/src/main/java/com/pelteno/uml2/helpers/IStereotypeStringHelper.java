/*
 * Declares conversions between a stereotype string and its parts: splitting it into an array,
 * formatting a single value, and merging arrays or collections back into one string.
 */
package com.pelteno.uml2.helpers;

import java.util.Collection;

public interface IStereotypeStringHelper {
	public final static String TAGGED_STEREOTYPE = "tagged";

	public String[] asArray(String string);

	/**
	 * formats a single stereotype
	 *
	 * @param value
	 */
	public String format(String value);

	public String merge(String[] value, String taggedStereoType);

	public String merge(Collection value);
}
