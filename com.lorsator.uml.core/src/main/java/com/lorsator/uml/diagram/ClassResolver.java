/*
 * Resolves class names to ClassRef objects and memoizes every outcome per resolver: a reference, a
 * not-found marker, or an in-progress marker. resolveClass marks a name in progress before calling
 * createClass, so a recursive request for the same name during the load returns null with a
 * message instead of recursing. createClass reads data through the abstract readClassData and
 * checks the returned name. Array names are handled by resolving the element type first.
 */
package com.lorsator.uml.diagram;

import java.util.Hashtable;

/**
 * Loads class references by name and caches the results.
 */
public abstract class ClassResolver
{
	public ClassResolver(ClassSource source)
	{
		this.source = source;
	}

	public ClassSource getClassSource()
	{
		return source;
	}

	public abstract TypeInfo readClassData(String name)
			throws InvalidTypeException;

	/**
	 * Returns the cached result when one exists, or loads and caches it. A null result is returned
	 * both for unknown names and for cycles.
	 */
	public ClassRef resolveClass(String name)
	{
		Object cached = cache.get(name);
		if (cached != null)
		{
			if (NOT_FOUND.equals(cached))
				return null;
			if (IN_PROGRESS.equals(cached))
			{
				InternalErrors.printMessage(new StringBuilder(
						"Circular class hierarchy detected involving class ")
						.append(name).toString());
				return null;
			}
			return (ClassRef) cached;
		}
		// mark the name as being loaded so that cycles are detected
		cache.put(name, IN_PROGRESS);
		// The in-progress marker is replaced by the reference or NOT_FOUND, so a failed name is
		// not looked up again.
		ClassRef classRef = createClass(name);
		if (classRef != null)
			cache.put(name, classRef);
		else
			cache.put(name, NOT_FOUND);
		return classRef;
	}

	/**
	 * Associates a type with its name, updating an already cached class reference.
	 */
	public ClassRef defineClass(TypeInfo typeInfo)
	{
		String name = typeInfo.getName();
		Object cached = cache.get(name);
		// An existing ClassRef is updated in place so holders of it see the new type info. A
		// cached sentinel is overwritten by a fresh reference.
		if (cached instanceof ClassRef)
		{
			ClassRef classRef = (ClassRef) cached;
			classRef.setTypeInfo(typeInfo);
			return classRef;
		}
		ClassRef classRef = new ClassRef(this, typeInfo);
		cache.put(name, classRef);
		return classRef;
	}

	/**
	 * Creates a class reference for a name; array names are resolved through their element type.
	 */
	public ClassRef createClass(String name)
	{
		try
		{
			// Names starting with '[' are arrays, and the rest is converted into an element class
			// name.
			if (name.startsWith("["))
			{
				String elementName = TypeDescriptor.toClassName(name.substring(1));
				if (elementName != null)
				{
					ClassRef elementClass = resolveClass(elementName);
					if (elementClass == null)
						return null;
					ClassResolver owner = elementClass.getResolver();
					// The array type is created by the resolver that owns the element class, so an
					// array and its element share a resolver.
					if (owner == this)
						return defineClass(new ObjectTypeInfo(name));
					return owner.resolveClass(name);
				}
				// Without an element class name, the root resolver returns null and any other
				// resolver asks the class source.
				if (getClassSource().getRootResolver() == this)
					return null;
				return getClassSource().findClass(name);
			}
			TypeInfo typeInfo = readClassData(name);
			if (typeInfo == null)
				return null;
			// A mismatch between the requested name and the name read yields null, which
			// resolveClass caches as NOT_FOUND.
			if (!name.equals(typeInfo.getName()))
			{
				InternalErrors.newFailure(new StringBuilder("Class name mismatch: expected ")
						.append(name).append(", got ").append(typeInfo.getName())
						.toString());
				return null;
			}
			return new ClassRef(this, typeInfo);
		}
		catch (InvalidTypeException e)
		{
			InternalErrors.printMessage(new StringBuilder(
					"Invalid class data loading class ").append(name)
					.append(" (").append(e.getMessage()).append(")").toString());
			return null;
		}
	}

	/**
	 * Maps names to a ClassRef or a sentinel. Hashtable rejects null keys, so name must be
	 * non-null.
	 */
	private Hashtable cache = new Hashtable();

	private ClassSource source;

	private static final Object NOT_FOUND = new Object();

	private static final Object IN_PROGRESS = new Object();
}
