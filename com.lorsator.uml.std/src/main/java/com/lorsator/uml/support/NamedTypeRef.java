package com.lorsator.uml.support;

/**
 * This class represents a reference to a named type.
 */

public class NamedTypeRef extends TreeNode2 {

	/**
	 * Predefined name for default kind of named type reference (i.e. Java
	 * class).
	 */
	public final static String KIND_CLASS = "class";	// $NON-NLS-1$
	/**
	 * The class name, stored as the "class" attribute and written as a taskdef classname.
	 */
	private String className;

	/**
	 * name1 and leaf go to TreeNode2, and className is kept here.
	 */
	public NamedTypeRef(String name1, String className, boolean leaf) {
		super(name1, leaf);
		this.className = className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Two references are equal only if TreeNode2 equality holds and className matches. Two null className
	 * values count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof NamedTypeRef)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		NamedTypeRef ref = (NamedTypeRef)obj;
		return equalsNullSafe(className, ref.className);
	}

}
