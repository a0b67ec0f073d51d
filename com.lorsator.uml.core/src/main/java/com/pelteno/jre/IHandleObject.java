package com.pelteno.jre;

/**
 * Model object identified by a string handle.
 */
public interface IHandleObject extends IObject {
	
	/**
	 * Returns the handle that identifies this object in the model
	 */
	public String getHandle();
}
