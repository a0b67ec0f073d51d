/*
 * Unchecked exception with an optional message and cause, each constructor forwarding to the
 * matching RuntimeException constructor.
 */
package com.lorsator.uml.diagram;

public class ModelRuntimeException2 extends RuntimeException
{

	public ModelRuntimeException2()
	{
		super();
	}

	public ModelRuntimeException2(String msg)
	{
		super(msg);
	}

	public ModelRuntimeException2(String arg0, Throwable arg1)
	{
		super(arg0, arg1);
	}

	public ModelRuntimeException2(Throwable arg0)
	{
		super(arg0);
	}
}
