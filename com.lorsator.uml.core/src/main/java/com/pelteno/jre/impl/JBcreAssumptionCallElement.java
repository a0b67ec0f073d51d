/*
 * Base class for call-related assumptions. It adds the target class name, the called method and a
 * call count (callAccount), and builds the global key from all three text values.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IAssumptionCalledElement;
import com.pelteno.jre.JBcreReverseManager;

public abstract class JBcreAssumptionCallElement extends JBcreAssumptionElement
		implements IAssumptionCalledElement {

	public String className;
	public String calledMethod;
	public int callAccount;
	
	public JBcreAssumptionCallElement(JBcreReverseManager manager) {
		super(manager);
	}

	public String getCalledMethod() {
		return calledMethod;
	}

	public String getClassName() {
		return className;
	}

	public int getCallAccount() {
		return callAccount;
	}

	/**
	 * Example: className Foo, calledMethod bar and method baz give Foo-bar-baz; null fields appear
	 * as the text null.
	 */
	@Override
	public String getGlobalKey() {
		return className + "-" + calledMethod + "-" + method;
	}

}
