package com.pelteno.jre;

/**
 * Representation of the qualifier of an association: the key and value of the qualified
 * container.
 */
public interface IQualifier extends IObject {
	/**
	 * Getter of property keyType
	 * 
	 * @return Returns the keyType.
	 */
	public String getKeyType();

	/**
	 * Getter of property keyName
	 * 
	 * @return Returns the keyName or null.
	 */
	public String getKeyName();

	/**
	 * Getter of property valueType
	 * 
	 * @return Returns the valueType.
	 */
	public String getValueType();

	/**
	 * Getter of property valueName
	 *
	 * @return Returns the valueName or null
	 */
	public String getValueName();

}
