package com.pelteno.jre;

/**
 * Common view of assumptions that reference a method and a type flag.
 */
public interface IAssumptionElement extends IObject {
	/**
	 * Get the name of the referenced method
	 * @return java.lang.String
	 */
	public String getMethod();
	/**
	 * Returns the referenced flag type.
	 * @return the type
	 */
	public int getType();
}
