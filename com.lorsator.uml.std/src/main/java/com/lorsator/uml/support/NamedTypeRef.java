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
	 * A second name.
	 */
	private String name2;

	/**
	 * name1 and leaf go to TreeNode2, and name2 is kept here.
	 */
	public NamedTypeRef(String name1, String name2, boolean leaf) {
		super(name1, leaf);
		this.name2 = name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getName2() {
		return name2;
	}

	/**
	 * Two references are equal only if TreeNode2 equality holds and name2 matches. Two null name2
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
		return equalsNullSafe(name2, ref.name2);
	}

}
