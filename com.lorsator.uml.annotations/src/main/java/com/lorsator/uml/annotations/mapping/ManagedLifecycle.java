/*
 * Extends Refreshable with one no-argument init method for implementers to provide.
 */
package com.lorsator.uml.annotations.mapping;

/**
 * Adds an init entry point to Refreshable, called once before the first refresh.
 */
public interface ManagedLifecycle extends Refreshable {
	void init();
}
