package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IConstantValue;

/**
 *  A constant value in a statement.
 */
public class ConstantStatement extends AbstractTypedValue implements IConstantValue {
	public Object value;
	public String typeSignature;

	/** Creates an instance 
	 * @param location source location
	 * @param sourceLine line number
	 * @param value loaded value 
	 */
	public ConstantStatement(int location, int sourceLine, Object value) {
		// typeSignature stays null until it is set, and getTypeSignature then derives it from the
		// value.
		this.value = value;
		setLocation(location);
		setLineNo(sourceLine);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Object getValue() {
		return value;
	}

	/**
	 *
	 * @param typeSignature explicit type signature, used instead of the one derived from the value
	 */
	public void setTypeSignature(String typeSignature) {
		this.typeSignature = typeSignature;
	}

    /**
     * Returns the fixed type code 1 for every instance.
     */
    public int getStatementType() {
        return 1;
    }

    public boolean isEmpty() {
        if(value == null) {
            return true;
        }
        return false;
    }

	/**
	 * {@inheritDoc}
	 */
	public String getTypeSignature() {
		if(typeSignature != null) {
			return typeSignature;
		}

		if(value == null) {
			// A null value reports the Object signature.
			return "Ljava.lang.Object;";
		}
		// Find the type signature based on the value
		String className = value.getClass().getName();
		// Rows are matched on their first column against the value's class name, and the third
		// column gives the signature.
		for(int nType = 0; nType < PrimitiveTable.length; nType++) {
			if(PrimitiveTable[nType][0].equals(className)){
				return PrimitiveTable[nType][2];
				}
		} 
		// Uses the dotted class name, e.g. a java.util.ArrayList not in the table gives
		// Ljava.util.ArrayList;.
		return "L"+className+";";
	}
	public String toString() {
	    if(value instanceof String) {
	        return "\"" + value +"\"";
	    }
	    // Only applies when the signature is C. An Integer 65 then shows as 'A'.
	    if(getTypeSignature().equals("C")) {
	        // Numeric values of char type are shown as characters
	        if(value instanceof Byte){
	            Byte b = (Byte)value;
	            return "'"+new Character((char)b.intValue())+"'";
	        } else if(value instanceof Short){
	            Short s = (Short)value;
	            return "'"+new Character((char)s.intValue())+"'";
	        } else if(value instanceof Integer){
	            Integer i = (Integer)value;
	            return "'"+new Character((char)i.intValue())+"'";
	        }else if(value instanceof Character){
	        	Character c = (Character)value;
	        	return "'"+c.charValue()+"'";
	        }
	    }
	    return String.valueOf(value);
	}

}
