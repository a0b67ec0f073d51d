/*
 * An interface with one method, run, which takes no arguments and returns nothing.
 */
package com.lorsator.uml.exchange.reverse;

public interface ReverseInformationProvider {
	public void run();
}
