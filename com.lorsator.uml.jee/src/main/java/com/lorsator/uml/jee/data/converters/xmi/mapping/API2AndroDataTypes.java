/*
 * Exposes the table from DatatypeMap's getDatatypes under a public static name and adds no entries
 * of its own.
 */
package com.lorsator.uml.jee.data.converters.xmi.mapping;

import com.lorsator.uml.xmi.DatatypeMap;

import java.util.Hashtable;

/**
 * The table from Java API types to the datatypes of the AndroMDA datatype profile, the same one the
 * XMI readers of com.lorsator.andromda.core use (DatatypeMap).
 */
public class API2AndroDataTypes extends DatatypeMap {

	public static Hashtable<String, String> getHashData() {
		return getDatatypes();
	}
}
