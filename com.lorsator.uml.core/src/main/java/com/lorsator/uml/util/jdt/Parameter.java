/*
 * Holds one parameter as an immutable value: its name, its type name, and optionally a chosen type
 * object and a meta-type flag. The shorter constructors set the last two to null and false.
 */
package com.lorsator.uml.util.jdt;

/**
 * A parameter of a Java method to generate or edit: its name and the name of its type, as
 * written in the source, e.g. "count" and "int" or "java.util.List".
 */
public class Parameter {

	private final String name;

	private final String type;

	/**
	 * The type the user chose for the parameter, when there is one: a Java IType or a UML Type;
	 * null when only the type name is known.
	 */
	private final Object typeObject;

	/**
	 * Whether the parameter is a meta-type argument (it passes a type rather than a value).
	 */
	private final boolean metaType;

	/**
	 * @param name
	 *            the name of the parameter
	 * @param type
	 *            the name of its type
	 */
	public Parameter(String name, String type) {
		this(name, type, null, false);
	}

	/**
	 * @param typeObject
	 *            the chosen type (an IType or a UML Type), or null
	 */
	public Parameter(String name, String type, Object typeObject) {
		this(name, type, typeObject, false);
	}

	public Parameter(String name, String type, Object typeObject, boolean metaType) {
		this.name = name;
		this.type = type;
		this.typeObject = typeObject;
		this.metaType = metaType;
	}

	public String getName() {
		return name;
	}

	/** The name of the type of the parameter. */
	public String getType() {
		return type;
	}

	/** Same as {@link #getType()}. */
	public String getTypeName() {
		return type;
	}

	/** The chosen type (an IType or a UML Type), or null when only the name is known. */
	public Object getTypeObject() {
		return typeObject;
	}

	public boolean isMetaType() {
		return metaType;
	}

	/**
	 * Two parameters are equal when they have the same name and the same type name.
	 */
	@Override
	public boolean equals(Object obj) {
		// Only name and type take part in equality, so a parameter with a type object or the
		// meta-type flag equals one without them; for example ("count", "int") equals ("count",
		// "int", someType, true).
		if (!(obj instanceof Parameter)) {
			return false;
		}
		Parameter other = (Parameter) obj;
		return equal(name, other.name) && equal(type, other.type);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, counting null as 0, so equal parameters
		// always hash alike.
		return (name == null ? 0 : name.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
	}

	/**
	 * A null-safe comparison: two nulls are equal, and null never equals a string.
	 */
	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
