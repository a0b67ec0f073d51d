/*
 * Static, stateless text helpers for the generators. The line helpers treat only '\n' and '\r' as
 * delimiters. END_LINE is the delimiter written into output, while encodeEndLine brings stored
 * text to '\n' alone. Most methods expect non-null strings; only encodeEndLine and replaceAll pass
 * null through.
 */
package com.pelteno.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers for the code and comment generators: line handling, trimming and replacing.
 */
public final class StringUtil {

	/** The line delimiter written into generated text: the one of this platform. */
	public static final String END_LINE = System.getProperty("line.separator"); //$NON-NLS-1$

	private StringUtil() {
	}

	/**
	 * Tells whether the character ends a line, that is '\n' or '\r'.
	 */
	public static boolean isLineDelimiterChar(char c) {
		return c == '\n' || c == '\r';
	}

	/**
	 * Tells whether the character may stand in an indentation: a white space that does not end a
	 * line, such as a space or a tab.
	 */
	public static boolean isIndentChar(char c) {
		// Character.isWhitespace also accepts other blanks such as form feed, so those count as
		// indentation too; only '\n' and '\r' are excluded.
		return Character.isWhitespace(c) && !isLineDelimiterChar(c);
	}

	/**
	 * Tells whether the string holds at least one white space.
	 */
	public static boolean containsWhitespaces(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (Character.isWhitespace(s.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Appends a space unless the buffer is empty or already ends with a white space.
	 */
	public static void appendSpaceAsNeeded(StringBuffer buffer) {
		int length = buffer.length();
		if (length > 0 && !Character.isWhitespace(buffer.charAt(length - 1))) {
			buffer.append(' ');
		}
	}

	/**
	 * Appends {@link #END_LINE} unless the buffer is empty or already ends with a line delimiter.
	 */
	public static void appendNewLineAsNeeded(StringBuffer buffer) {
		int length = buffer.length();
		if (length > 0 && !isLineDelimiterChar(buffer.charAt(length - 1))) {
			buffer.append(END_LINE);
		}
	}

	/**
	 * Splits the text into its lines. "\r\n", "\r" and "\n" each end a line and are not part of
	 * the lines returned; a text ending with a delimiter gives no empty last line.
	 */
	public static String[] convertIntoLines(String text) {
		List<String> lines = new ArrayList<String>();
		int start = 0;
		int length = text.length();
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			if (isLineDelimiterChar(c)) {
				lines.add(text.substring(start, i));
				// A '\r' directly followed by '\n' is one delimiter: the index skips the '\n' so
				// no empty line is added between them, e.g. "a\r\nb\n" gives {"a", "b"} and "\n\n"
				// gives {"", ""}.
				if (c == '\r' && i + 1 < length && text.charAt(i + 1) == '\n') {
					i++;
				}
				start = i + 1;
			}
		}
		// Text after the last delimiter is added only if there is some, so an empty text gives an
		// empty array.
		if (start < length) {
			lines.add(text.substring(start));
		}
		return lines.toArray(new String[lines.size()]);
	}

	/**
	 * Joins the strings, putting the separator between each two of them.
	 */
	public static String concatenate(String[] strings, String separator) {
		StringBuffer buffer = new StringBuffer();
		// An empty array gives the empty string, and a single element gets no separator.
		for (int i = 0; i < strings.length; i++) {
			if (i > 0) {
				buffer.append(separator);
			}
			buffer.append(strings[i]);
		}
		return buffer.toString();
	}

	/**
	 * Writes every line delimiter of the text ("\r\n", "\r" or "\n") as "\n", so that a text
	 * kept in the model does not depend on the platform it was typed on.
	 */
	public static String encodeEndLine(String text) {
		if (text == null) {
			return null;
		}
		// "\r\n" must be replaced first; replacing '\r' first would turn each "\r\n" into two
		// '\n'.
		return text.replace("\r\n", "\n").replace('\r', '\n'); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Removes the spaces and tabs at the start of the string.
	 */
	public static String trimLeadingTabsAndSpaces(String s) {
		int i = 0;
		while (i < s.length() && (s.charAt(i) == ' ' || s.charAt(i) == '\t')) {
			i++;
		}
		return s.substring(i);
	}

	/**
	 * Removes the spaces and tabs at the end of the string.
	 */
	public static String trimTrailingTabsAndSpaces(String s) {
		int i = s.length();
		while (i > 0 && (s.charAt(i - 1) == ' ' || s.charAt(i - 1) == '\t')) {
			i--;
		}
		return s.substring(0, i);
	}

	/**
	 * Removes from both ends of the token every character found in <code>chars</code>, e.g.
	 * trimToken("'a b'", "'\"") gives "a b".
	 */
	public static String trimToken(String token, String chars) {
		int start = 0;
		int end = token.length();
		// Both loops stop where start meets end, so a token made only of the given characters
		// becomes the empty string.
		while (start < end && chars.indexOf(token.charAt(start)) >= 0) {
			start++;
		}
		while (end > start && chars.indexOf(token.charAt(end - 1)) >= 0) {
			end--;
		}
		return token.substring(start, end);
	}

	/**
	 * Returns the indentation of the first line of the source: its leading spaces and tabs.
	 * 
	 * @param tabSize
	 *            the width of a tab, in spaces
	 */
	public static String getIndentString(String source, int tabSize) {
		int i = 0;
		// isIndentChar rejects line delimiters, so the scan stops at the end of the first line:
		// "\t  foo" gives "\t  ", and "\n  x" gives "".
		while (i < source.length() && isIndentChar(source.charAt(i))) {
			i++;
		}
		return source.substring(0, i);
	}

	/**
	 * Replaces every occurrence of <code>from</code> in <code>source</code> by <code>to</code>,
	 * comparing case.
	 */
	public static String replaceAll(String source, String from, String to) {
		return replaceAll(source, from, to, false);
	}

	/**
	 * Replaces every occurrence of <code>from</code> in <code>source</code> by <code>to</code>.
	 * The text is taken literally, not as a pattern.
	 * 
	 * @param ignoreCase
	 *            whether an occurrence may differ from <code>from</code> in case
	 */
	public static String replaceAll(String source, String from, String to, boolean ignoreCase) {
		// An empty from would match at every index without moving start forward, so the source is
		// returned unchanged; a null source or null from also returns the source.
		if (source == null || from == null || from.length() == 0) {
			return source;
		}
		// When case is ignored, matches are found in lowercased copies but text is copied from the
		// original source, so the parts outside matches keep their case.
		String text = ignoreCase ? source.toLowerCase() : source;
		String pattern = ignoreCase ? from.toLowerCase() : from;
		StringBuffer result = new StringBuffer(source.length());
		int start = 0;
		int index = text.indexOf(pattern, start);
		while (index >= 0) {
			result.append(source, start, index).append(to);
			// Resuming after the whole match keeps occurrences from overlapping and never rescans
			// the inserted text: replacing "aa" by "b" in "aaaa" gives "bb".
			start = index + from.length();
			index = text.indexOf(pattern, start);
		}
		result.append(source, start, source.length());
		return result.toString();
	}
}
