/*
 * Error that carries the MethodDescriptor of a method that does not exist, with that method's name
 * in its message.
 */
package com.lorsator.uml.diagram;

public class MissingMethodError extends Error
{
	private static final long serialVersionUID = 1L;
	private MethodDescriptor method;

	public MissingMethodError(MethodDescriptor m)
	{
		super("Method " + m.getName() + " does not exist");
		method = m;
	}

	public MethodDescriptor getMethod()
	{
		return method;
	}
}
