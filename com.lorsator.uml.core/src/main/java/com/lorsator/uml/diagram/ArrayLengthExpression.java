/*
 * Represents reading an array's length as a typed statement value. It wraps the array value with a
 * source location and line, always reports the int type signature, and takes both its emptiness
 * and its printed form from the wrapped array.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IArrayLength;
import com.pelteno.jre.statement.IArrayValue;

public class ArrayLengthExpression extends AbstractTypedValue implements
		IArrayLength {

	public IArrayValue arrayValue;
	
	public ArrayLengthExpression(int theLocation, int theLine, IArrayValue theArrayValue) {
		setLocation(theLocation);
		setLineNo(theLine);
		arrayValue = theArrayValue;
	}

	public String getTypeSignature() {
		// "I" is the JVM type descriptor for int, the type of an array length.
		return "I";
	}

	public int getStatementType() {
		return 28; 
	}

	public boolean isEmpty() {
		// A missing array counts as empty; otherwise the array value's own emptiness is used.
		return (arrayValue == null) ? true : arrayValue.isEmpty();
	}
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// With no array value the result is the empty string; an array value printing as "a" gives
		// "a.length".
		if (arrayValue != null)
			buf.append(arrayValue + ".length");
		return buf.toString();
	}

	/**
	 * @return Returns the arrayValue.
	 */
	public IArrayValue getArrayValue() {
		return arrayValue;
	}
}
