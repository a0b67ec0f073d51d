/*
 * Base class for assumptions: holds the method string, which is also the default global key that
 * JBcreAssumptions uses to match existing and parsed entries.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IAssumptionElement;
import com.pelteno.jre.JBcreReverseManager;

public abstract class JBcreAssumptionElement extends JBcreObject implements
		IAssumptionElement {

	public String method;
	
	public JBcreAssumptionElement(JBcreReverseManager manager) {
		super(manager);
	}

	public String getMethod() {
		return method;
	}
	
	
	/**
	 * Returns null when method was never set.
	 */
	public String getGlobalKey() {
		return method;
	}
	

}
