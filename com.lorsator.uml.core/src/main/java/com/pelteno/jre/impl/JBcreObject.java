package com.pelteno.jre.impl;

import com.pelteno.jre.IObject;
import com.pelteno.jre.JBcreReverseManager;

/**
 * Abstract base for reverse-engineered elements that belong to a reverse manager.
 */
public abstract class JBcreObject implements IObject {
	/**
	 * Used to resolve classifiers by name; setManager replaces it for later lookups.
	 */
	public JBcreReverseManager manager;

	public JBcreObject(JBcreReverseManager manager) {
		super();
		this.manager = manager;
	}

	/**
	 * @return Returns the manager.
	 */
	public JBcreReverseManager getManager() {
		return manager;
	}

	/**
	 * @param manager The manager to set.
	 */
	public void setManager(JBcreReverseManager manager) {
		this.manager = manager;
	}

}
