package com.pelteno.jre;

/**
 * Abstraction of a member: a classifier, a field or a method.
 */
public interface IMember extends IHandleObject {
	/**
	 * Get the parent: class or interface
	 * 
	 * @return com.pelteno.jre.IClassifier
	 */
	public IClassifier getParent();

	/**
	 * Returns the name of the member.
	 * 
	 * @return java.lang.String
	 */
	public String getName();

	/**
	 * Returns the access flags.
	 * 
	 * @return The access flags.
	 */
	public int getFlags();
}
