/*
 * Unchecked exception with a message that prints its own stack trace when constructed.
 */
package com.lorsator.uml.diagram;

@SuppressWarnings("serial")
public class ModelRuntimeException extends RuntimeException
{
	public ModelRuntimeException(String msg)
	{
		super(msg);
		printStackTrace();
	}
}
