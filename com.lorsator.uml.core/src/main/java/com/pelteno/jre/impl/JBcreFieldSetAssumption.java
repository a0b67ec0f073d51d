/*
 * Field-set assumption element; it only fixes the type code at 4 and inherits everything else.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IFieldSetAssumption;
import com.pelteno.jre.JBcreReverseManager;

public class JBcreFieldSetAssumption extends JBcreAssumptionElement implements IFieldSetAssumption{

	public JBcreFieldSetAssumption(JBcreReverseManager manager) {
		super(manager);
	}

	public int getType() {
		return 4;
	}
}
