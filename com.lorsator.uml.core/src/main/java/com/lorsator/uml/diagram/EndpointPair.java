/*
 * Declares the two accessors of a pair; the type parameter lets keys of any type be paired.
 */
package com.lorsator.uml.diagram;

/**
 * A pair of values read as an element and the element it hangs from: getFirst is the element's
 * key and getSecond the key of its parent, or null for a root. TreeBuilder builds trees from such
 * pairs.
 */
public interface EndpointPair<T> {

	public T getFirst();

	public T getSecond();
}
