/*
 * Discards every write and reports no entries. AbstractMap derives get, size, containsKey and the
 * rest from the empty entry set, so every read sees an empty map.
 */
package com.lorsator.uml.util;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A map that keeps nothing: it is always empty, and <code>put</code> forgets what it is given.
 * It stands in for a map whose records nobody will read, so the code writing them needs no
 * test.
 */
public final class VoidMap extends AbstractMap {

	/** The shared instance; the map has no state, so one is enough. */
	public static final Map INSTANCE = new VoidMap();

	private VoidMap() {
	}

	/**
	 * Forgets the entry.
	 * 
	 * @return null, as no value was kept under the key
	 */
	public Object put(Object key, Object value) {
		return null;
	}

	public Set entrySet() {
		return Collections.EMPTY_SET;
	}
}
