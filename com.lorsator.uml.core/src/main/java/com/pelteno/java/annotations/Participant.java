package com.pelteno.java.annotations;

import java.util.Objects;

/**
 * Participant class.
 * This class is used to represent Participants for the undirected associations
 * the participants come in undirected associations to identify the corresponding
 * properties on both sides of the associations trough them names. The names are also
 * optional if one or both participent does not have. 
 */
public class Participant
{
	/**
	 * Name attribute
	 */
	public String propertyName;
	/**
	 * Base Class attribute
	 */
	public String className;

	// Accepts "propertyName:className" or just "className"
	public Participant(String name)
	{
		// Splits on the first colon only. "owner:Person" gives property "owner" and class
		// "Person". "Person" gives class "Person" with a null property name. "a:b:c" gives
		// property "a" and class "b:c". A null name throws NullPointerException.
		int startIndex = name.indexOf(':');
		if (startIndex == -1)
			className = name;
		else
		{
			propertyName = name.substring(0, startIndex);
			className = name.substring(startIndex + 1);
		}
	}

	/**
	 * Method equals.
	 * 
	 * @param o
	 * @return boolean
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		if (!(o instanceof Participant))
			return false;
		Participant participant = (Participant) o;
		// A null property name on both sides counts as a match.
		if (propertyName == null && participant.getPropertyName() != null)
			return false;
		if (propertyName != null && !this.propertyName.equals(participant.getPropertyName()))
			return false;
		if (className == null && participant.getClassName() != null)
			return false;
		if (this.className != null && !this.className.equals(participant.getClassName()))
			return false;
		return true;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		return Objects.hash(propertyName, className);
	}

	public String getClassName()
	{
		return className;
	}

	public String getPropertyName()
	{
		return propertyName;
	}

    /**
     * Note the argument order: class name first, then property name. This is the reverse of the
     * "property:Class" string form.
     */
    public Participant(String aClassName, String aPropertyName){
        propertyName = aPropertyName;
        className = aClassName;
    }

    public void setClassName(java.lang.String aValue){
        className = aValue;
    }

}
