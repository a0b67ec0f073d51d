/*
 * Handles a JDT classpath variable initialization by handing the variable name to a delegate that
 * registers the model home.
 */
package com.lorsator.uml;

import com.lorsator.uml.resources.LorsatorModelHomeDelegate;

import org.eclipse.jdt.core.ClasspathVariableInitializer;

public class LorsatorModelHome extends ClasspathVariableInitializer {

	private LorsatorModelHomeDelegate delegate = new LorsatorModelHomeDelegate();

	public void initialize(String variable) {
		delegate.registerModelHome(variable);
	}

}
