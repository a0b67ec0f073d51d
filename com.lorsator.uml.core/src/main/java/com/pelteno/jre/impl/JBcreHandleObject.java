package com.pelteno.jre.impl;

import com.pelteno.jre.IHandleObject;
import com.pelteno.jre.JBcreReverseManager;

/**
 * Abstract base for reverse-engineered elements that are identified by a handle.
 */
public abstract class JBcreHandleObject extends JBcreObject implements IHandleObject {
	/**
	 * The handle is the element's identity; lookups compare it with equals.
	 */
	public String handle;

	public JBcreHandleObject(JBcreReverseManager manager, String handle) {
		super(manager);
		this.handle = handle;
	}

	public String getHandle() {
		return handle;
	}
}
