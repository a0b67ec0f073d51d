/*
 * Type-safe enumeration of three endpoint sides, each a fixed name and integer value pair. Lookup
 * goes through VALUES and falls back to NONE. Equality compares name and value. readResolve maps
 * deserialized copies back to the shared constants, so the identity checks in isNone, isSource and
 * isTarget also work after deserialization.
 */
package com.lorsator.uml.diagram;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Options for endpointside
 */
public final class EndpointSide implements Serializable
{
    private final String name;
    private final int value;
    
    private EndpointSide(String name, int value) 
    { 
        this.name = name;
        this.value = value;
    }

    public static final EndpointSide NONE = new EndpointSide("none",0); //$NON-NLS-1$
    public static final EndpointSide SOURCE = new EndpointSide("source",1); //$NON-NLS-1$
    public static final EndpointSide TARGET = new EndpointSide("target",2); //$NON-NLS-1$

    /**
     * Lookup order for find; values() returns a copy of this array, so callers cannot reorder or
     * replace the shared entries.
     */
    private static final EndpointSide[] VALUES = { NONE, SOURCE, TARGET };
    
    public static EndpointSide[] values() 
    {
        EndpointSide[] list = new EndpointSide[VALUES.length];
        System.arraycopy(VALUES, 0, list, 0, VALUES.length);
        return list;
    }
    
    /**
     * Name and value must both match one constant. For example, find("source", 2) returns NONE,
     * because "source" goes with 1.
     */
    public static EndpointSide find(String name, int value) 
    {
        for (int i = 0; i < VALUES.length; i++) 
        {
            if (((VALUES[i].getName() == null) ? name == null : VALUES[i].getName().equals(name)) &&
                VALUES[i].getValue() == value) 
            {
                return VALUES[i];
            }
        }
        return NONE;
    }
    
    public String getName()
    {
        return name;
    }
    
    public boolean isNone()
    {
        // Identity comparison is enough because readResolve keeps every instance canonical.
        if (this == NONE) 
            return true;
        return false;
    }
    
    public boolean isTarget()
    {
        if (this == TARGET) 
            return true;
        return false;
    }
    
    public boolean isSource()
    {
        if (this == SOURCE) 
            return true;
        return false;
    }
    
    public int getValue()
    {
        return value;
    }
    
    /* Inherit javadoc */
    public boolean equals(Object obj) 
    {
        if (obj == this)
            return true;
           
        if (! (obj instanceof EndpointSide))
            return false;
        
        EndpointSide ad = (EndpointSide) obj;

        return ((getName() == null) ? ad.getName() == null : getName().equals(ad.getName())) &&
            getValue() == ad.getValue();
    }
   
    /* Inherit javadoc */
    public int hashCode() 
    {
        int result = 17;
        // Seeds with 17 times the class-name hash, then mixes in the name and the value with a
        // factor of 37, matching the fields that equals compares.
        result = result * getClass().getName().hashCode();
        result = 37 * result + ((getName() == null) ? 0 : getName().hashCode());
        result = 37 * result + getValue();
        return result;
    }

    /* Inherit javadoc */	
	public String toString() 
	{
		StringBuffer sb = new StringBuffer();
		// SOURCE prints as AnchorDirection[name=source, value=1].
		sb.append("AnchorDirection["); //$NON-NLS-1$
		sb.append("name="); //$NON-NLS-1$
		sb.append(getName());
		sb.append(", "); //$NON-NLS-1$
		sb.append("value="); //$NON-NLS-1$
		sb.append(getValue());
		sb.append("]"); //$NON-NLS-1$
		return sb.toString();
	}

    /* Inherit javadoc */    	
	private Object readResolve() throws ObjectStreamException 
	{
	    // Swaps the deserialized object for the matching constant, or for NONE when no constant
	    // matches.
	    return find(name, value);
	}
} // EndpointSide
