/*
 * Appends stereotype and tagged-value text to a StringBuffer, each part written after
 * StringUtil.appendSpaceAsNeeded is called on the buffer.
 */
package com.lorsator.uml.util.jdt;

import com.pelteno.utils.Properties;
import com.pelteno.utils.StringUtil;


public class AnnotationHelper {
	
	public static void appendStereotype(StringBuffer sb, String stereotype) {
		if (stereotype == null) {
			return;
		}
		
		StringUtil.appendSpaceAsNeeded(sb);
		sb.append("stereotypes");
		sb.append("={\"");
		sb.append(stereotype);
		sb.append("\"}");
	}
	
	public static void appendTaggedValues(StringBuffer sb, Properties taggedValues) {
		// A null or empty map writes nothing, not even the prefix.
		if (taggedValues == null || taggedValues.size() <= 0) {
			return;
		}

		StringUtil.appendSpaceAsNeeded(sb);
		sb.append("taggedValues = {");
		// Pairs are written with no separator between them, e.g. taggedValues = {("a" "1")("b"
		// "2")}.
		for (String string : taggedValues.keySet()) {
			sb.append("(");
			sb.append("\"");
			sb.append(string);
			sb.append("\" ");
			sb.append("\"");
			sb.append(taggedValues.get(string));
			sb.append("\"");
			sb.append(")");
		}
		sb.append("}");
	}

}
