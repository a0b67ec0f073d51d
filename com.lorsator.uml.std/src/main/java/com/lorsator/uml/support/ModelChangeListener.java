/*
 * Callbacks for when a model object is added, removed or updated.
 */
package com.lorsator.uml.support;

/**
 * Model changes
 *
 */
public interface ModelChangeListener
{
	public void add(Object reference);
	public void remove(Object reference);
	public void update(Object reference);
}
