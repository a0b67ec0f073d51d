/*
 * Looks up localized strings by key in one resource bundle, loaded once when the class
 * initializes.
 */
package com.lorsator.uml.obf;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.lorsator.uml.jdt.javadoc.test"; //$NON-NLS-1$

	private Messages() {
	}

	private static final ResourceBundle bundle = ResourceBundle
			.getBundle(BUNDLE_NAME);

	public static String getString(String aKey) {
		try {
			return bundle.getString(aKey);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks, so "title" gives
			// "!title!", instead of throwing.
			return '!' + aKey + '!';
		}
	}
}
