/*
 * Supplies candidate values and a selected value, and tells whether they are dynamic.
 */
package com.pelteno.exchange;

public interface IValueFinder {

	boolean isDynamic();

	Object[] findValues();

	Object selectValue();

}
