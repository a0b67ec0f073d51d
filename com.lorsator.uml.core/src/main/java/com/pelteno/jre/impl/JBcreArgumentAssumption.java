/*
 * Argument-kind call assumption: inherits the class, called-method and method fields and their
 * combined key, and reports ASSUMPTION_ARGUMENT as its type.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IArgumentAssumption;
import com.pelteno.jre.JBcreReverseManager;

public class JBcreArgumentAssumption extends JBcreAssumptionCallElement
		implements IArgumentAssumption {

	public JBcreArgumentAssumption(JBcreReverseManager manager) {
		super(manager);
	}

	public int getType() {
		return IJBcreConstants.ASSUMPTION_ARGUMENT;
	}

}
