/*
 * Looks up texts by numeric id in a resource bundle that is loaded lazily and at most once. Every
 * public method ends in getString(int), which turns the id into its decimal key. The formatting
 * variants pass that text through MessageFormat, so a missing text still formats to its marker.
 */
package com.lorsator.uml.support;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized texts of the standard edition, found by numeric id. They are read from the resource
 * bundle <code>com.lorsator.uml.support.messages</code>, where id 105 is the entry "105". A text
 * the bundle does not hold gives the id between exclamation marks, e.g. "!105!", so a missing
 * text shows in the UI instead of failing. The class is never instantiated.
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.lorsator.uml.support.messages"; //$NON-NLS-1$

	/**
	 * Null when the bundle could not be found; every lookup then returns the marker.
	 */
	private static ResourceBundle bundle;

	/** Set once loading was tried, so a missing bundle is looked up only once. */
	private static boolean loaded;

	private Messages() {
	}

	/**
	 * Synchronized so that concurrent first callers load the bundle only once; loaded is set
	 * before the attempt, so a failed load is not retried.
	 */
	private static synchronized ResourceBundle getBundle() {
		if (!loaded) {
			loaded = true;
			try {
				bundle = ResourceBundle.getBundle(BUNDLE_NAME);
			} catch (MissingResourceException e) {
				bundle = null;
			}
		}
		return bundle;
	}

	/**
	 * Returns the text with the given id, or "!id!" when there is none.
	 */
	public static String getString(int id) {
		String key = String.valueOf(id);
		try {
			if (getBundle() != null) {
				// Reads the field directly; the getBundle call just made has set it, and it does
				// not change afterwards.
				return bundle.getString(key);
			}
		} catch (MissingResourceException e) {
			// reported below
		}
		return '!' + key + '!';
	}

	/**
	 * Returns the text with the given id with its placeholders {0}, {1}, ... replaced by the
	 * arguments, as {@link MessageFormat} does.
	 */
	public static String getString(int id, Object... arguments) {
		return format(id, arguments);
	}

	/** Same as {@link #getString(int)}. */
	public static String getMessage(int id) {
		return getString(id);
	}

	/** Same as {@link #getString(int, Object[])}. */
	public static String getMessage(int id, Object... arguments) {
		return format(id, arguments);
	}

	/** Same as {@link #getString(int, Object[])}. */
	public static String format(int id, Object... arguments) {
		// Placeholders follow MessageFormat's rules: a text "{0} of {1}" with arguments 3 and 7
		// gives "3 of 7".
		return MessageFormat.format(getString(id), arguments);
	}
}
