/*
 * A HashMap of string to string with two ways of copying into another instance: copyTo makes the
 * target equal to this map, while mergeTo lays this map over the target.
 */
package com.pelteno.utils;

import java.util.HashMap;

/**
 * A map of string keys to string values, used for the tagged values, links and extra properties
 * of the edit models. The edit model factories write it as "{k1=v1; k2=v2}" and read it back.
 */
public class Properties extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	public Properties() {
		super();
	}

	/**
	 * Replaces the entries of the given properties with the entries of this one.
	 */
	public void copyTo(Properties o) {
		// Clearing first drops the target's keys that this map lacks: copying {a=1} onto {a=2,
		// b=3} leaves {a=1}, where mergeTo would leave {a=1, b=3}.
		o.clear();
		o.putAll(this);
	}

	/**
	 * Adds the entries of this one to the given properties; an entry of this one replaces an
	 * entry of the other under the same key, and the other entries stay.
	 */
	public void mergeTo(Properties o) {
		o.putAll(this);
	}
}
