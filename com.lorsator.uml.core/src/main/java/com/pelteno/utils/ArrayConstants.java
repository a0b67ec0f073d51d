package com.pelteno.utils;

/**
 * Shared empty arrays, so that callers need not allocate a new one each time they return or
 * pass "no elements".
 */
public interface ArrayConstants {

	/** An empty array of objects; it has no elements to change, so it may be shared. */
	Object[] EMPTY_OBJECT_ARRAY = new Object[0];
}
