package com.lorsator.uml.annotations.mapping;

/**
 * A marker interface without members.
 *
 */
public interface PersistenceMarker {
}
