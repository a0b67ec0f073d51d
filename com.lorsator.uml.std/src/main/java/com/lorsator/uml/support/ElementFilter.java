/*
 * Predicate on NamedTypeRef: accept returns whether the reference passes.
 */
package com.lorsator.uml.support;

public interface ElementFilter {
	boolean accept(NamedTypeRef ref);
}
