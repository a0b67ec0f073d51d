/*
 * Checked exception that carries a message key and format arguments in place of a finished
 * message; the key also serves as the plain exception message. The no-argument and cause-only
 * constructors leave both the key and the arguments null.
 */
package com.lorsator.uml.diagram;

import java.util.Locale;
import java.util.logging.Logger;

public class LocalizedException extends Exception {
	public static Logger logger = Logger.getLogger(LocalizedException.class.getName());
	/** Default locale is English**/
	public static Locale defaultLocale = Locale.ENGLISH;
	private static final long serialVersionUID = 1L;
	private String messageKey;
	private Object[] messageArgs;
	
	/* Constructors */
	
	public LocalizedException() {
		super();
	}
	
	public LocalizedException(String messageKey, Object ... messageArgs) {
		this(null, messageKey, messageArgs);
	}
	
	/**
	 * Passes an empty array, so getMessageArgs is not null here.
	 */
	public LocalizedException(String messageKey) {
		this(messageKey, new Object[0]);
	}
	
	public LocalizedException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Delegates with no arguments, which gives an empty array.
	 */
	public LocalizedException(String messageKey, Throwable cause) {
		this(cause, messageKey);
	}
	
	public LocalizedException(Throwable cause, String messageKey, Object ... messageArgs) {
		super(messageKey, cause); // fill stackInformation
		this.messageKey = messageKey;
		this.messageArgs= messageArgs;
	}
	
	/* Accessors */

	public Object[] getMessageArgs() {
		return messageArgs;
	}
	
	public String getMessageKey() {
		return messageKey;
	}
}
