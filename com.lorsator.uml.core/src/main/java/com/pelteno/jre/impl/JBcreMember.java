/*
 * Base for reverse-engineered members. It adds an owning classifier and an int flags value to the
 * handle and manager kept by JBcreHandleObject, and both are readable through getters.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IClassifier;
import com.pelteno.jre.IMember;
import com.pelteno.jre.JBcreReverseManager;

/**
 * Abstract base for reverse-engineered members, holding their parent classifier and flags.
 */
public abstract class JBcreMember extends JBcreHandleObject implements IMember{
	public IClassifier parent;
	public int flags;

	public JBcreMember(JBcreReverseManager pManger, String handle, int flags) {
		super(pManger, handle);
		this.flags = flags;
	}

	public IClassifier getParent() {
		return parent;
	}

	public void setParent(JBcreClassifier parent) {
		this.parent = parent;
	}

	public int getFlags() {
		return flags;
	}
	
}
