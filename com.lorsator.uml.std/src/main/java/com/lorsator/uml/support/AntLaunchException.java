package com.lorsator.uml.support;

/**
 * Thrown whenever the ant script could not be executed.
 */
public class AntLaunchException extends Exception
{
	private static final long serialVersionUID = 1L;
	private String messageKey;
	
	/**
	 * messageKey is kept separately; only msg becomes the exception's message.
	 */
	public AntLaunchException(String messageKey, String msg)
	{
		super(msg);
		this.messageKey = messageKey;
	}
	
	/**
	 * Retrieves the key to the error message
	 * 
	 * @return Message key
	 */
	public String getMessageKey()
	{
		return messageKey;
	}
}
