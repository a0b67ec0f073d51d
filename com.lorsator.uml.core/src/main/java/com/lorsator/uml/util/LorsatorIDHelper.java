package com.lorsator.uml.util;

/**
 * Extracts and replaces IDs that are tagged in comments of model elements.
 */
public class LorsatorIDHelper {
	
	/**
	 * <p>
	 * Applies a heuristic to obtain the UML ID of an element
	 * (stored as a comment).
	 * </p>
	 * 
	 * The string parameter is a comment containing the "UMLID" tag.
	 * 
	 * The ID ends at the first comma after the tag or, if there is none,
	 * at the first end-brace after the tag.
	 *    
	 * <p>
	 * If the tag or both mark-ups are missing, returns the full input.
	 * </p>
	 * 
	 * @param orig a comment corresponding to the UML ID
	 */
	public static String getUmlId(String orig) {
		return extractId(orig, "UMLID");
	}
	
	/**
	 * <p>
	 * Applies a heuristic to obtain the Java ID of an element
	 * (stored as a comment).
	 * </p>
	 * 
	 * @see #extractId
	 * 
	 * @param orig the original variable name including comment
	 */
	public static String getJavaId(String orig) {
		return extractId(orig, "JavaID");
	}
	
	/**
	 * The ID starts one character after the marker, skipping a separator: in "{UMLID=abc,x}" the
	 * marker is at 1, the ID starts at 7 and ends before the comma at 10, giving "abc".
	 */
	public static String extractId(String orig, String marker) {
		if (orig == null)
			return null;

		int ind = orig.indexOf(marker);
		if (-1 == ind)
			return orig;
		
		// A comma anywhere after the marker takes precedence over the brace, even one beyond the
		// closing brace.
		int commaIndex = orig.indexOf(",", ind);
		int closeBraceIndex =
			commaIndex != -1
				? commaIndex
				: orig.indexOf("}", ind);

		if (-1 == closeBraceIndex) {
			return orig;
		}

		return orig.substring(ind + 1 + marker.length(), closeBraceIndex);
	}

	/**
	 * Replaces the Java ID found in the string.
	 * @param str the string containing the Java ID
	 * @param replacement the new ID
	 * @return the string with the ID replaced
	 */
	public static String replaceId(String str, String replacement) {
		// Every occurrence of the extracted ID is replaced, not only the tagged one. Without a tag
		// the whole string counts as the ID, so the result is just replacement.
		return str.replace(getJavaId(str), replacement);
	}
}
