/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.lorsator.uml.diagram;

/**
 * Thrown when a type read from a class file, such as a descriptor or a constant pool entry, is
 * not a valid type.
 */
public class InvalidTypeException extends Exception
{
	/**
	 * A fixed serial version for this serializable exception.
	 */
	private static final long serialVersionUID = 1L;

	public InvalidTypeException(String message)
	{
		super(message);
	}
}
