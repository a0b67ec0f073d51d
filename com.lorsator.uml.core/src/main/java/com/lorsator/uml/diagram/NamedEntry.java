package com.lorsator.uml.diagram;

/**
 * An entry of a source that an {@link EditVisitor} visits; new elements can be added after it, or
 * next to it behind a connector entry.
 */
public interface NamedEntry {
}
