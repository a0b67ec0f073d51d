/*
 * Field-set-to-null assumption element; it only fixes the type code at 3 and inherits everything
 * else.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IFieldSetNullAssumption;
import com.pelteno.jre.JBcreReverseManager;

public class JBcreFieldSetNullAssumption extends JBcreAssumptionElement implements IFieldSetNullAssumption{

	public JBcreFieldSetNullAssumption(JBcreReverseManager manager) {
		super(manager);
	}

	public int getType() {
		return 3;
	}
}
