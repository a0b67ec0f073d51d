/*
 * Sends every EditVisitor call to two fixed delegates with the same arguments. If the first
 * delegate throws, the exception propagates and the second is not called. The class holds no state
 * of its own beyond the two delegates.
 */
package com.lorsator.uml.diagram;

/**
 * Forwards every call to two delegates, first to second.
 */
public class CompositeEventListener implements EditVisitor
{

	/**
	 * Both delegates are set once and never checked for null, so a null delegate fails on the
	 * first forwarded call.
	 */
	private EditVisitor first;

	private EditVisitor second;

	public CompositeEventListener(EditVisitor firstVisitor, EditVisitor secondVisitor)
	{
		first = firstVisitor;
		second = secondVisitor;
	}

	/**
	 * The second delegate sees every change only after the first has handled it.
	 */
	public void replaceElement(ClassRef ref, TypeInfo oldType, TypeInfo newType)
	{
		first.replaceElement(ref, oldType, newType);
		second.replaceElement(ref, oldType, newType);
	}

	public void removeNamedEntry(String s)
	{
		first.removeNamedEntry(s);
		second.removeNamedEntry(s);
	}

	public void removeElement(ClassRef ref)
	{
		first.removeElement(ref);
		second.removeElement(ref);
	}

	public void addEntry(NamedEntry key, ElementAccessors accessors)
	{
		first.addEntry(key, accessors);
		second.addEntry(key, accessors);
	}

	public void addNamedEntry(String s, ElementAccessors accessors)
	{
		first.addNamedEntry(s, accessors);
		second.addNamedEntry(s, accessors);
	}

	public void addEntryBetween(NamedEntry key, ElementAccessors before, ElementAccessors after)
	{
		first.addEntryBetween(key, before, after);
		second.addEntryBetween(key, before, after);
	}

	public void addNamedEntryBetween(String s, ElementAccessors before, ElementAccessors after)
	{
		first.addNamedEntryBetween(s, before, after);
		second.addNamedEntryBetween(s, before, after);
	}
}
