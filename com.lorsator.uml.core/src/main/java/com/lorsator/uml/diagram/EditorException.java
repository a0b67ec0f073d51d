/*
 * Checked exception for editor failures; its four constructors pass message and cause straight to
 * Exception, so getMessage and getCause behave as in the base class.
 */
package com.lorsator.uml.diagram;

public class EditorException extends Exception
{
	
	private static final long serialVersionUID = 1L;

	public EditorException()
	{
		super();
	}

	/**
	 * @param message
	 */
	public EditorException(String message)
	{
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public EditorException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public EditorException(Throwable cause)
	{
		super(cause);
	}

}
