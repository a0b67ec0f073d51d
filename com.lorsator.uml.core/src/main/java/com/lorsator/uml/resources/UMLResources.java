/*
 * Looks up localized texts by string key or decimal id in one lazily loaded resource bundle. Every
 * accessor ends in getString(String), which loads on demand and falls back to "!key!"; the array
 * and formatted forms then post-process that text. Loading and reloading are synchronized on the
 * class, while lookups are not.
 */
package com.lorsator.uml.resources;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized texts of the core plug-in. They are read from the resource bundle
 * <code>com.lorsator.uml.resources.UMLResources</code> (a <code>UMLResources.properties</code> file
 * beside this class, with locale variants). Texts are found either by a string key such as
 * "DiagramEditor.toolBar.object.InputPin" or by a numeric id (see the ID_n fields of
 * {@link Constants}); a numeric id is stored in the bundle under its decimal form, so id 1184 is
 * the entry "1184". The class is never instantiated.
 * <p>
 * The bundle is loaded on first use, or by {@link #load()} / {@link #initialize()}. A key the
 * bundle does not hold gives the key between exclamation marks, e.g. "!1184!", so a missing text
 * shows in the UI instead of failing.
 */
public final class UMLResources {

	/** Name of the resource bundle holding the texts. */
	private static final String BUNDLE_NAME = "com.lorsator.uml.resources.UMLResources"; //$NON-NLS-1$

	/** Separator of the entries of a text read as an array, see {@link #getStringArray(int)}. */
	private static final String ARRAY_SEPARATOR = ","; //$NON-NLS-1$

	/**
	 * Null both before loading and when the bundle could not be found; getString treats the two
	 * cases alike.
	 */
	private static ResourceBundle bundle;

	/** Set once loading was tried, so a missing bundle is looked up only once. */
	private static boolean loaded;

	private UMLResources() {
	}

	/**
	 * Loads the bundle for the default locale, if this was not done yet.
	 */
	public static synchronized void load() {
		if (!loaded) {
			// The flag is set before the lookup, so even a failed lookup counts as done until
			// initialize clears it.
			loaded = true;
			try {
				bundle = ResourceBundle.getBundle(BUNDLE_NAME);
			} catch (MissingResourceException e) {
				bundle = null;
			}
		}
	}

	/**
	 * Loads the bundle again, e.g. after the default locale changed.
	 */
	public static synchronized void initialize() {
		// Clearing the flag forces load to call getBundle again, which picks up the current
		// default locale.
		loaded = false;
		load();
	}

	/**
	 * Returns the text stored under the given key, or "!key!" when there is none.
	 */
	public static String getString(String key) {
		// load runs on every lookup but returns at once after the first, because loaded is then
		// true.
		load();
		try {
			if (bundle != null) {
				// A null key is not caught here: once a bundle is loaded, ResourceBundle.getString
				// throws NullPointerException for it.
				return bundle.getString(key);
			}
		} catch (MissingResourceException e) {
			// reported below
		}
		return '!' + key + '!';
	}

	/**
	 * Returns the text with the given numeric id, or "!id!" when there is none.
	 */
	public static String getString(int id) {
		// Id 1184 becomes the key "1184". A call with only an id picks this overload rather than
		// the varargs one, so its text is not formatted.
		return getString(String.valueOf(id));
	}

	/** Same as {@link #getFormattedString(int, Object[])}. */
	public static String getString(int id, Object... arguments) {
		// Passing arguments routes the text through MessageFormat, so unlike getString(int) its
		// quotes and braces are processed.
		return getFormattedString(id, arguments);
	}

	/** Same as {@link #getString(int)}. */
	public static String getMessage(int id) {
		return getString(id);
	}

	/** Same as {@link #getFormattedString(int, Object[])}. */
	public static String getMessage(int id, Object... arguments) {
		return getFormattedString(id, arguments);
	}

	/** Same as {@link #getString(String)}. */
	public static String getMessage(String key) {
		return getString(key);
	}

	/** Same as {@link #getString(int)}. */
	public static String getLabel(int id) {
		return getString(id);
	}

	/** Same as {@link #getString(String)}. */
	public static String getLabel(String key) {
		return getString(key);
	}

	/** Same as {@link #getString(int)}. */
	public static String getText(int id) {
		return getString(id);
	}

	/** Same as {@link #getString(String)}. */
	public static String getText(String key) {
		return getString(key);
	}

	/** Same as {@link #getString(int)}. */
	public static String getTextById(int id) {
		return getString(id);
	}

	/** Same as {@link #getString(int)}. */
	public static String getStringById(int id) {
		return getString(id);
	}

	/** Same as {@link #getString(int)}. */
	public static String getIndexedString(int id) {
		return getString(id);
	}

	/** Same as {@link #getString(int)}. */
	public static String getIndexedMessage(int id) {
		return getString(id);
	}

	/** Same as {@link #getString(int)}. */
	public static String getToolTipText(int id) {
		return getString(id);
	}

	/** The help context id stored under the given numeric id. */
	public static String getHelpContextId(int id) {
		// Help ids and icon paths come from the same bundle with the same fallback, so a missing
		// entry gives "!id!" rather than null.
		return getString(id);
	}

	/** Same as {@link #getHelpContextId(int)}. */
	public static String getHelpId(int id) {
		return getHelpContextId(id);
	}

	/** The icon path stored under the given numeric id. */
	public static String getIconPath(int id) {
		return getString(id);
	}

	/** Same as {@link #getString(String)}. */
	public static String getStringByKey(String key) {
		return getString(key);
	}

	/** Same as {@link #getString(String)}. */
	public static String getStringForKey(String key) {
		return getString(key);
	}

	/** Same as {@link #getString(String)}. */
	public static String getMessageByKey(String key) {
		return getString(key);
	}

	/** Same as {@link #getString(String)}. */
	public static String getLocalizedString(String key) {
		return getString(key);
	}

	/** Same as {@link #getString(String)}. */
	public static String getResourceString(String key) {
		return getString(key);
	}

	/** Same as {@link #getString(String)}. */
	public static String getTranslation(String key) {
		return getString(key);
	}

	/** The description (label) text stored under the given key, e.g. a preference key. */
	public static String getDescription(String key) {
		return getString(key);
	}

	/**
	 * Returns the text with the given numeric id split at its commas, each entry trimmed. A new
	 * array is returned on every call, so callers may change its entries.
	 */
	public static String[] getStringArray(int id) {
		// String.split takes a regular expression and drops trailing empty entries, so "a, b ,c,"
		// gives ["a", "b", "c"]. A missing text gives the single entry "!id!".
		String[] items = getString(id).split(ARRAY_SEPARATOR);
		for (int i = 0; i < items.length; i++) {
			// Trimming removes the spaces around each entry, so "red, green" yields "green" rather
			// than " green".
			items[i] = items[i].trim();
		}
		return items;
	}

	/** Same as {@link #getStringArray(int)}. */
	public static String[] getStrings(int id) {
		return getStringArray(id);
	}

	/**
	 * Returns the text with the given numeric id with its placeholders {0}, {1}, ... replaced by
	 * the arguments, as {@link MessageFormat} does.
	 */
	public static String getFormattedString(int id, Object... arguments) {
		// MessageFormat treats single quotes as escapes, so a stored apostrophe must be doubled. A
		// missing text such as "!7!" has no placeholders and comes back unchanged.
		return MessageFormat.format(getString(id), arguments);
	}

	/** Same as {@link #getFormattedString(int, Object[])}. */
	public static String formatMessage(int id, Object... arguments) {
		return getFormattedString(id, arguments);
	}

	/** Same as {@link #getFormattedString(int, Object[])}. */
	public static String formatLabel(int id, Object... arguments) {
		return getFormattedString(id, arguments);
	}

	/** Same as {@link #getFormattedString(int, Object[])}. */
	public static String formatString(int id, Object... arguments) {
		return getFormattedString(id, arguments);
	}
}
