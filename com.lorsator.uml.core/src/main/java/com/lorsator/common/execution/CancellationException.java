/*
 * Checked exception type whose constructors only pass the message and cause through to Exception,
 * so callers must declare or catch it.
 */
package com.lorsator.common.execution;

public class CancellationException extends Exception
{
	public CancellationException()
    {
        super();
    }

    public CancellationException(String message)
    {
        super(message);
    }

    public CancellationException(Throwable cause)
    {
        super(cause);
    }

    public CancellationException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
