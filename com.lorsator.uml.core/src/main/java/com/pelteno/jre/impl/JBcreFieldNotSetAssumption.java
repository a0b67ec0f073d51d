/*
 * Field-not-set assumption element; it only fixes the type code at 5 and inherits everything else.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IFieldNotSetAssumption;
import com.pelteno.jre.JBcreReverseManager;

public class JBcreFieldNotSetAssumption extends JBcreAssumptionElement implements IFieldNotSetAssumption{

	public JBcreFieldNotSetAssumption(JBcreReverseManager manager) {
		super(manager);
	}

	public int getType() {
		return 5;
	}
}
