package com.lorsator.uml.product;

/**
 * Listener for java resource changes.
 */
public interface IJavaResourceChangeListener {

	/**
	 * Answers, before onResourcesChanged, whether the current change should be processed.
	 */
	public boolean shouldProcessChange();

	/**
	 * processes resource changes
	 */
	public void onResourcesChanged();

}
