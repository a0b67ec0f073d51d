/*
 * Wraps one public boolean, set by the constructor and reported by isEnabled().
 */
package com.lorsator.uml.diagram;

public class BooleanFlag implements Toggle {

	public boolean enabled;
	public BooleanFlag(boolean enabled)
	{
		this.enabled = enabled;
	}
	public boolean isEnabled()
	{
		return enabled;
	}
	
}
