/*
 * Contract for a startable task that performs a persistence reverse step through executeReverse.
 */
package com.lorsator.uml.annotations.mapping;

public interface PersistenceReverseTask extends Startable {
	
	public void executeReverse ();
	
}
