/*
 * LIFO stack of ints, boxed as Integer in a Vector.
 */
package com.lorsator.uml.diagram;

import java.util.Vector;

public class IntStack {
	
	public Vector values;
	
	public IntStack() { 
		values = new Vector();
	}
	
	public int push(int val) {
		values.addElement(new Integer(val));
		// Returns the new size, so the first push gives 1.
		return values.size();
	}
	
	public int pop() { 
		// On an empty stack, elementAt(-1) throws ArrayIndexOutOfBoundsException.
		int val = ((Integer)values.elementAt(values.size() - 1)).intValue();
		values.removeElementAt(values.size() - 1);
		return val;
	}
	
	public boolean isEmpty() {
		return values.isEmpty();
	}
	
}
