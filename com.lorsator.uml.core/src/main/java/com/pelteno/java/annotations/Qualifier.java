/*
 * Holds an association qualifier as three public strings: key name, key type and value type. One
 * constructor parses them from two strings and the other takes them directly. equals and hashCode
 * use all three fields, and two null fields count as equal.
 */
package com.pelteno.java.annotations;

import java.util.Objects;

/**
 * Qualifier class.
 * This class represents a Qualifier annotation.
 */
public class Qualifier
{

    public String keyName;
    public String keyType;
    public String valueType;

	// qualifierKey is "keyName:keyType"; qualifier may carry a "name:" prefix before the value type
	public Qualifier(String qualifierKey, String qualifier)
	{
		int startIndex = qualifierKey.indexOf(':');
		// qualifierKey must contain a colon; without one, indexOf returns -1 and substring(0, -1)
		// throws StringIndexOutOfBoundsException. For "id:int", keyName is "id" and keyType is
		// "int".
		keyName = qualifierKey.substring(0, startIndex);
		keyType = qualifierKey.substring(startIndex + 1);
		// The colon is optional here: "map:String" gives valueType "String", while "String" on its
		// own is kept whole.
		int startParen = qualifier.indexOf(':');
		if (startParen != -1)
			valueType = qualifier.substring(startParen + 1);
		else
			valueType = qualifier;
	}

	public Qualifier(String name, String keyRT, String valueRT)
	{
		keyName = name;
		keyType = keyRT;
		valueType = valueRT;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		if (!(o instanceof Qualifier))
			return false;
		Qualifier r = (Qualifier) o;
		if (keyName == null && r.getKeyName() != null)
			return false;
		if (this.keyName != null && !this.keyName.equals(r.getKeyName()))
			return false;
		if (keyType == null && r.getKeyType() != null)
			return false;
		if (this.keyType != null && !this.keyType.equals(r.getKeyType()))
			return false;
		if (valueType == null && r.getValueType() != null)
			return false;
		if (this.valueType != null && !this.valueType.equals(r.getValueType()))
			return false;
		return true;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Hashes the same three fields that equals compares, so equal qualifiers hash alike.
		return Objects.hash(keyName, keyType, valueType);
	}

	public String getKeyName()
	{
		return keyName;
	}

	public String getKeyType()
	{
		return keyType;
	}

	public String getValueType()
	{
		return valueType;
	}

	/**
	 * keyName has no setter, but as a public field it can still be assigned directly.
	 */
	public void setKeyType(String keyType)
	{
		this.keyType = keyType;
	}

	public void setValueType(String valueType)
	{
		this.valueType = valueType;
	}

}
