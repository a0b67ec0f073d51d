/*
 * Unchecked exception with a no-argument and a message-only constructor and no extra state.
 */
package com.lorsator.uml.diagram;

public class UmlRuntimeException extends RuntimeException 
{
	private static final long serialVersionUID = 1L;
	
	public UmlRuntimeException() 
	{
		super();
	}

	public UmlRuntimeException(String message) 
	{
		super(message);
	}
} // UmlRuntimeException
