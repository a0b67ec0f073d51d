/*
 * Holds an owner, name and descriptor triple that cannot change after construction. The
 * constructor stores its arguments as given, with no checks and no conversion to dotted form, so
 * callers must pass names already in the documented layout.
 */
package com.lorsator.uml.diagram;

/**
 * A field or method reference read from the constant pool of a class file: the class that owns
 * the member, the member name and its descriptor. Class names are in dotted form
 * ("java.util.List") and descriptors keep the JVM layout with dotted class names
 * ("(Ljava.lang.Object;)Z").
 */
public class MemberRef {

	private final String owner;

	private final String name;

	private final String descriptor;

	public MemberRef(String owner, String name, String descriptor) {
		this.owner = owner;
		this.name = name;
		this.descriptor = descriptor;
	}

	/** Returns the name of the class that owns the member. */
	public String getOwner() {
		return owner;
	}

	/** Returns the member name. */
	public String getName() {
		return name;
	}

	/** Returns the member descriptor. */
	public String getDescriptor() {
		return descriptor;
	}
}
