/*
 * Value node for a type conversion: it pairs a target type signature with the IValue being
 * converted and records a source location and line number. Equality and emptiness depend only on
 * the signature and the value.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IValue;
import com.pelteno.jre.statement.IValueConversion;

public class ConversionStatement extends AbstractTypedValue implements IValueConversion {
	
	public IValue value;
	public String typeSignature;

	public ConversionStatement(int location, int lineNumber, IValue value, String typeSignature) {
		this.value = value;
		this.typeSignature = typeSignature;
		setLocation(location);
		setLineNo(lineNumber);
	}
	
	public ConversionStatement() {
	}
	
	public IValue getValue() {
		return value;
	}
	public String getTypeSignature() {
		return typeSignature;
	}
	
	public int getStatementType() {
		// The same constant is returned for every instance.
		return 17;
	}
	
	public boolean equals(Object other) {
		if ( other instanceof IValueConversion == false )
			return false;
		 
		IValueConversion otherConversion = (IValueConversion)other;
		// Null-safe comparison of signature and value. Any IValueConversion can match, and two
		// conversions on different lines compare equal.
		if ( ( ( typeSignature == null ) ? otherConversion.getTypeSignature() == null 
				: typeSignature.equals(otherConversion.getTypeSignature()) )
			&& ( ( value == null ) ? otherConversion.getValue() == null
					: value.equals(otherConversion.getValue()) ) ) {
			// equality does not consist of location and linenumber
			return true;
		}
		return false;
	}
	
	/**
	 * We consider this trivial if there is just a value and no conversion.
	 */
	public boolean isEmpty() {
		// Empty only when there is no signature and the wrapped value is itself empty. With any
		// signature present the result is false.
		if ( typeSignature == null && value.isEmpty() )
			return true;
		else
			return false;
	}
	
	public String toString() {
		// Example: signature "int" with a value printing as x gives (int)x, and a null signature
		// prints as (null)x.
		return "(" + typeSignature + ")" + value.toString();
	}

}
