package com.lorsator.uml.std.external.profile;

/**
 * Holder for a Java member, exposing modifiers, array dimension, member and property names, and
 * UML visibility.
 */
public interface MemberDataHolder extends JavaModelDataHolder {

	/**
	 * Gets the array dimension.
	 * 
	 * @return <code>int</code> the array dimension
	 */
	public int getDimension();

	/**
	 * Checks if is final.
	 * 
	 * @return <code>boolean</code> <tt>true</tt> if is final, otherwise <tt>false</tt>
	 */
	public boolean isFinal();

	public int getFlags();

	/**
	 * @return Returns the Member Name
	 */
	public String getMemberName();

	/**
	 * Checks if is native.
	 * 
	 * @return <code>boolean</code> <tt>true</tt> if it is native, otherwise <tt>false</tt>
	 */
	public boolean isNative();

	public String getPropertyName();

	/**
	 * Checks if is static.
	 * 
	 * @return <code>boolean</code> <tt>true</tt> if is static, otherwise <tt>false</tt>
	 */
	public boolean isStatic();

	/**
	 * Checks if is transient.
	 * 
	 * @return <code>boolean</code> <tt>true</tt> if is transient, otherwise <tt>false</tt>
	 */
	public boolean isTransient();

	/**
	 * Returns the visability of the element.
	 * 
	 * @return String The UML visability.
	 */
	public String getVisibility();
}
