/*
 * Pairs a ClassResolver with the mutable TypeInfo of one class. findField searches that TypeInfo's
 * attributes by name and wraps a match, together with this reference, in a FieldDescriptor.
 */
package com.lorsator.uml.diagram;

/**
 * A class known to a {@link ClassResolver}: the resolver that loaded it and the type data read for
 * it. The resolver keeps one reference per class name and updates its type data in place, so
 * references handed out earlier see the new data.
 */
public class ClassRef
{
	private ClassResolver resolver;

	/**
	 * Replaced through setTypeInfo; findField and toString read whatever value it holds at the
	 * time of the call.
	 */
	private TypeInfo typeInfo;

	public ClassRef(ClassResolver resolver, TypeInfo typeInfo)
	{
		this.resolver = resolver;
		this.typeInfo = typeInfo;
	}

	/**
	 * The resolver that loaded this class; array classes are resolved through it.
	 */
	public ClassResolver getResolver()
	{
		return resolver;
	}

	public TypeInfo getTypeInfo()
	{
		return typeInfo;
	}

	public void setTypeInfo(TypeInfo typeInfo)
	{
		this.typeInfo = typeInfo;
	}

	/**
	 * Looks the field up by name among the attributes of this class's type data. Returns a
	 * descriptor carrying the attribute's data, or null when this class declares no such field.
	 */
	public FieldDescriptor findField(FieldDescriptor field)
	{
		ElementDescriptor[] attributes = typeInfo.getAttributes();
		if (attributes == null)
			return null;
		// A linear search in which the first attribute whose label equals the field name wins, so
		// a later attribute with the same label is never returned.
		for (int i = 0; i < attributes.length; i++)
		{
			if (field.getName().equals(attributes[i].getLabel()))
				return new FieldDescriptor(this, attributes[i]);
		}
		return null;
	}

	@Override
	public String toString()
	{
		return typeInfo.getName();
	}
}
