/*
 * Turns a text that may hold HTML into output where tags made of a plain alphanumeric name with
 * double-quoted attributes are rebuilt and kept, and everything else goes through
 * HtmlEntities.escape. parse finds the first tag candidate and has parseTag and parseAttributes
 * read it. It then calls itself on the inner content of a matched element and on the text after
 * it, and joins the pieces. Each call keeps its own warnings list and adds the lists returned by
 * its recursive calls, so the top HTMLHandler holds them all. The static test methods print
 * inputs, outputs and warnings to standard output.
 */
package com.lorsator.uml.docgen2;

import com.pelteno.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parses HTML fragments: recognized tags are kept, the rest of the text is
 * escaped and warnings are collected.
 */
public class HtmlParser {

	/** Result of a parse: the text and its warnings */
	public class HTMLHandler {
		/**
		 * Warnings from this call and from every recursive call it made.
		 */
		private List warnings;
		private String text;

		/**
		 * @param text
		 * @param warnings
		 */
		public HTMLHandler(String text, List warnings) {
			this.text = text;
			this.warnings = warnings;
		}

		public List getWarnings() {
			return warnings;
		}

		public String getText() {
			return text;
		}
	}

	/**
	 * One name and value pair of a tag; parseAttributes stores the value already escaped.
	 */
	private class Attribute {
		private String name;
		private String value;

		/**
		 * @param name
		 * @param value
		 */
		public Attribute(String name, String value) {
			this.name = name;
			this.value = value;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @return the value
		 */
		public String getValue() {
			return value;
		}

	}

	/**
	 * A recognised tag: an alphanumeric name and its attributes in the order they were read.
	 */
	private class Tag {
		private ArrayList attributes;
		private String name;

		/**
		 * @param name
		 */
		public Tag(String name) {
			this.name = name;
			this.attributes = new ArrayList();
		}

		/**
		 * @return the attributes
		 */
		public List getAttributes() {
			return attributes;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param attribute
		 */
		public void addAttribute(Attribute attribute) {
			attributes.add(attribute);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			// Rebuilds the inside of a tag without brackets, e.g. name a with one attribute href
			// of value u gives a href="u"; callers add the '<' and '>' or '/>' around it.
			StringBuffer result = new StringBuffer();

			// Name
			result.append(getName());

			// Attributes
			for (Iterator iteratorAttr = getAttributes().iterator(); iteratorAttr
					.hasNext();) {
				Attribute attribute = (Attribute) iteratorAttr.next();
				result.append(" " + attribute.getName() + "=\""
						+ attribute.getValue() + "\"");
			}

			return result.toString();
		}
	}

	public static void main(String[] args) {
		runJavadocTest();
	}

	/**
	 * Parse a Html text
	 * 
	 * @param content
	 * @param permissiveParsing
	 * @return
	 */
	public HTMLHandler parse(String content, boolean permissiveParsing) {
		HTMLHandler handler = null;
		ArrayList warnings = new ArrayList();

		// Position of the first '<'; the text before it holds no tag.
		int tagPos = content.indexOf('<');

		// 1- Texte brut (il peut y avoir des chevrons non reconnus comme un tag)
		if (tagPos == -1 || !permissiveParsing) {
			// With no '<', or in strict mode, no tag is kept; every '>' first becomes '&#62;',
			// which is why the replacements below look for that entity.
			if (content.indexOf('>') != -1) {
				content = replaceAll(content, ">", "&#62;");
			}

			// Always keep <br/> and <hr/> tags
			if (tagPos != -1) {
				// Only the bare forms are restored: 'a<br>b' gives 'a<br&#62;b' then 'a<br/>b',
				// while '<br/>' has become '<br/&#62;' and does not match.
				content = replaceAll(content, "<br&#62;", "<br/>");
				content = replaceAll(content, "<hr&#62;", "<hr/>");
			}

			content = escapeText(content, warnings, false);
			handler = new HTMLHandler(content, warnings);
			return handler;

		}

		// 2-1 Tag
		int tagFirst = content.indexOf('>');
		// A '<' with no '>' anywhere can't close as a tag, so the whole text is escaped as plain
		// text.
		if (tagFirst == -1) {
			content = escapeText(content, warnings, true);
			handler = new HTMLHandler(content, warnings);
			return handler;
		}

		// A second '<' before the first '>' means the first '<' opens no tag: for 'a<b<i>' the
		// part 'a<b' is escaped and parsing restarts at '<i>'.
		int tagNewStart = content.indexOf('<', tagPos + 1);
		if (tagNewStart != -1 && tagNewStart < tagFirst) {
			String before = escapeText(content.substring(0, tagNewStart),
					warnings, true);
			HTMLHandler htmlHandler = parse(content.substring(tagNewStart,
					content.length()), permissiveParsing);
			warnings.addAll(htmlHandler.getWarnings());
			return new HTMLHandler(before + htmlHandler.getText(), warnings);
		}

		// A '>' before the first '<' is stray text: the part up to '<' is escaped and parsing
		// restarts at the '<', as in runTest2.
		if (tagFirst < tagPos) {
			String before = escapeText(content.substring(0, tagPos), warnings, true);
			HTMLHandler htmlHandler = parse(content.substring(tagPos, content
					.length()), permissiveParsing);
			warnings.addAll(htmlHandler.getWarnings());
			return new HTMLHandler(before + htmlHandler.getText(), warnings);
		}

		// 2-2 Tag
		String contentBefore = escapeText(content.substring(0, tagPos),
				warnings, true);
		boolean emptyTag = false;
		Tag tag = null;
		String tagText;
		// A '/' just before '>' marks a self-closing tag; the slash is kept out of the text given
		// to parseTag.
		if (content.charAt(tagFirst - 1) == '/') {
			emptyTag = true;
			tagText = content.substring(tagPos + 1, tagFirst - 1);
		} else {
			tagText = content.substring(tagPos + 1, tagFirst);
		}

		// Analyse Tag content
		tag = parseTag(tagText, warnings);
		// The candidate was rejected, e.g. a stray '</b>' gives the text '/b', so it is put back
		// with its brackets, escaped, and the rest after '>' is parsed.
		if (tag == null) {
			String contentBetween = "<" + tagText;
			if (emptyTag) {
				contentBetween += "/>";
			} else {
				contentBetween += ">";
			}
			contentBetween = escapeText(contentBetween, warnings, true);

			// Tail
			HTMLHandler htmlHandler = parse(content.substring(tagFirst + 1,
					content.length()), permissiveParsing);
			warnings.addAll(htmlHandler.getWarnings());

			// Output
			content = contentBefore + contentBetween + htmlHandler.getText();
		} else { // Tag OK
			if (emptyTag) { // Tag OK et vide
				String contentBetween = "<" + tag.toString() + "/>";

				// Tail
				HTMLHandler htmlHandler = parse(content.substring(tagFirst + 1,
						content.length()), permissiveParsing);
				warnings.addAll(htmlHandler.getWarnings());

				// Output
				content = contentBefore + contentBetween
						+ htmlHandler.getText();
			} else { // Tag OK, non vide
				// The search is case-sensitive and takes the first match, so '<B>' never finds
				// '</b>', and with nested tags of the same name the outer one ends at the first
				// closing tag.
				int tagEnd2Pos = content.indexOf("</" + tag.getName() + ">");
				// Without a closing tag the element becomes self-closing and its would-be content
				// is parsed as the tail; only br and hr, in any letter case, add no warning.
				if (tagEnd2Pos == -1) {
					String contentBetween = "<" + tag.toString() + "/>";

					String tagNameLowerCase = tag.getName().toLowerCase();
					if (!tagNameLowerCase.equals("br")
							&& !tagNameLowerCase.equals("hr")) {
						// Parse warning
						warnings.add("Malformed tag : '" + tag.getName()
								+ "' has been modified.");
					}

					// Tail
					HTMLHandler htmlHandler = parse(content.substring(
							tagFirst + 1, content.length()), permissiveParsing);
					warnings.addAll(htmlHandler.getWarnings());

					// Output
					content = contentBefore + contentBetween
							+ htmlHandler.getText();
				} else {
					// Index of the '>' of the closing tag: '</b>' found at 10 with name b gives 10
					// + 2 + 1 = 13.
					int tagEndPos = tagEnd2Pos + 2 + tag.getName().length(); // </>

					// Create the content
					String contentBetween = "<" + tag.toString() + ">";
					contentBetween = escapeText(contentBetween, warnings, false);

					// /////////////////////////////////////: Interne
					HTMLHandler htmlHandler2 = parse(content.substring(
							tagFirst + 1, tagEnd2Pos), permissiveParsing);
					warnings.addAll(htmlHandler2.getWarnings());

					// /////////////////////////////////////: End
					String result = contentBefore + contentBetween
							+ htmlHandler2.getText() + "</" + tag.getName()
							+ '>';

					// The tail starts just past the closing '>', so it is empty when the closing
					// tag ends the text.
					if (tagEndPos != content.length()) {
						// Tail
						HTMLHandler htmlHandler = parse(content.substring(
								tagEndPos + 1, content.length()),
								permissiveParsing);
						warnings.addAll(htmlHandler.getWarnings());

						// Output
						result += htmlHandler.getText();
					}
					content = result;
				}
			}
		}

		handler = new HTMLHandler(content, warnings);
		return handler;
	}

	/**
	 * @param string
	 * @return
	 */
	private boolean isAlphanumeric(String string) {
		// True only for a non-empty run of ASCII letters and digits: 'h1' passes, 'my-tag' and
		// '/b' do not.
		if (string.equals("") || !string.matches("[a-zA-Z0-9]*")) {
			return false;
		}
		return true;
	}

	/**
	 * @param content
	 * @return
	 */
	private String escapeText(String content, List warnings,
			boolean escapeStartTag) {
		// Callers pass true for text and rejected tags met in permissive parsing, and false for
		// strict-mode text, rebuilt opening tags and attribute values.
		return HtmlEntities.escape(content, warnings, escapeStartTag);
	}

	/** parseAttributes */
	private Tag parseAttributes(Tag tag, String tagBody, List warnings) {
		// A non-empty body with no '=' means an attribute without a value, so the tag is rejected;
		// an empty body yields the tag with no attributes.
		int attributeEq = tagBody.indexOf('=');
		if (attributeEq == -1 && tagBody.length() > 0) {
			return null;
		}
		// Each pass reads one pair and cuts it from the body; once no '=' is left any leftover
		// text is dropped, so for 'href="u" x' the tag keeps href and loses x.
		while (true) {
			if (attributeEq == -1) {
				return tag;
			}
			String attributeName = tagBody.substring(0, attributeEq);
			// The name is everything before '=', so a space before '=' makes it fail the check and
			// rejects the tag.
			if (attributeName.length() > 0 && isAlphanumeric(attributeName)) {
				int attributeFirst = tagBody.indexOf("\"", attributeEq);
				int attributeLast = tagBody.indexOf("\"", attributeFirst + 1);
				// The value must open with a double quote right after '=' and have a closing
				// quote: in 'href="u"' '=' is at 4, the quotes at 5 and 7, giving u.
				if (attributeFirst == attributeEq + 1
						&& attributeLast != -1) {
					int attributeStart = attributeFirst + 1;
					String attributeValue = tagBody.substring(attributeStart,
							attributeLast);
					attributeValue = escapeText(attributeValue, warnings, false);
					tag.addAttribute(new Attribute(attributeName,
							attributeValue));
					tagBody = tagBody.substring(attributeLast + 1, tagBody
							.length()).trim();
					attributeEq = tagBody.indexOf('=');
				} else {
					return null;
				}
			} else {
				return null;
			}
		}
	}

	/**
	 * @param tagBody
	 * @return
	 */
	private Tag parseTag(String tagBody, List warnings) {
		String processContent = tagBody;
		// Only a space ends the name; a tab or newline stays in it and fails the alphanumeric
		// check.
		int tagNameEnd = processContent.indexOf(' ');
		if (tagNameEnd == -1) {
			if (isAlphanumeric(processContent)) {
				return new Tag(processContent);
			}
		} else {
			String tagName = processContent.substring(0, tagNameEnd);
			String tagBodyEnd = processContent.substring(tagNameEnd + 1,
					processContent.length()).trim();
			if (isAlphanumeric(tagName)) {
				Tag tag = new Tag(tagName);
				return parseAttributes(tag, tagBodyEnd, warnings);
			}
		}
		return null;
	}

	/** Replaces every occurrence of strFrom by strTo */
	private String replaceAll(String strSource, String strFrom, String strTo) {
		return StringUtil.replaceAll(strSource, strFrom, strTo, false);
	}

	private static void runTest1() {
		System.out.println("----------- TEST 1 -----------");
		HtmlParser parser = new HtmlParser();

		// parseTag gets the text between the brackets; the loop below prints it in the same form
		// as Tag.toString.
		String string = "a href=\"http://www.sample.example\" target=\"_blank\"";

		Tag tag = parser.parseTag(string, new ArrayList());

		// Result
		System.out.println("Input : " + string);
		String stringOuput = null;
		if (tag != null) {
			stringOuput = tag.getName();
			for (Iterator iteratorAttr = tag.getAttributes().iterator(); iteratorAttr
					.hasNext();) {
				Attribute attribute = (Attribute) iteratorAttr.next();
				stringOuput = stringOuput + " " + attribute.getName() + "=\""
						+ attribute.getValue() + "\"";
			}
		}
		System.out.println("Output: " + stringOuput);
	}

	private static void runTest2() {
		System.out.println("----------- TEST 2 -----------");
		HtmlParser parser = new HtmlParser();

		// A '>' comes before the first '<', so the leading text is escaped and parsing restarts at
		// the link.
		String s = "voici mon texte> \u00ef\u00bf\u00bdcrit <a href=\"http://www.sample.example\" target=\"_blank\">avec un lien</a> et sans lien.";
		HTMLHandler textResult = parser.parse(s, true);

		// Result
		System.out.println("Input : " + s);
		if (textResult != null) {
			System.out.println("Output: " + textResult.getText());

			int i = 0;
			for (Iterator iterator = textResult.getWarnings().iterator(); iterator
					.hasNext();) {
				System.out.println("Warning " + i++ + ": "
						+ (String) iterator.next());
			}
		}
	}

	private static void runTest3() {
		System.out.println("----------- TEST 3 -----------");
		HtmlParser parser = new HtmlParser();

		// Covers bold nested in a link, an '<hr>' with no closing tag that becomes '<hr/>' with no
		// warning, and a matched paragraph.
		String s = "voici mon texte \u00ef\u00bf\u00bdcrit <a href=\"http://www.sample.example\" target=\"_blank\">avec un lien <b>et du gras imbriqu?</b></a> et sans lien mais avec un saut de ligne<hr><p>et un nouveau paragraphe</p>.";
		HTMLHandler textResult = parser.parse(s, true);

		// Result
		System.out.println("Input : " + s);
		if (textResult != null) {
			System.out.println("Output: " + textResult.getText());

			int i = 0;
			for (Iterator iterator = textResult.getWarnings().iterator(); iterator
					.hasNext();) {
				System.out.println("Warning " + i++ + ": "
						+ (String) iterator.next());
			}
		}
	}

	private static void runTest4() {
		System.out.println("----------- TEST 4 -----------");
		HtmlParser parser = new HtmlParser();

		// '</b)' closes nothing, so the second '<b>' becomes '<b/>' with a warning; the '<br>' in
		// the first bold becomes '<br/>'.
		String s = "voici mon te\"xte >\u00ef\u00bf\u00bdcrit <a href=\"http://www.sample.example\" target=\"_blank\">avec un lien <b>et du gras <br>imbriqu?</b></a> et sans lien <b>mais</b) avec un saut de ligne<hr/><p>et un nouveau paragraphe</p>.";
		HTMLHandler textResult = parser.parse(s, true);

		// Result
		System.out.println("Input : " + s);
		if (textResult != null) {
			System.out.println("Output: " + textResult.getText());

			int i = 0;
			for (Iterator iterator = textResult.getWarnings().iterator(); iterator
					.hasNext();) {
				System.out.println("Warning " + i++ + ": "
						+ (String) iterator.next());
			}
		}
	}

	private static void runTest5() {
		System.out.println("----------- TEST 5 -----------");
		HtmlParser parser = new HtmlParser();

		// Attribute values may hold spaces and ';' since only quotes bound them; each '<br>'
		// becomes '<br/>'.
		String s = "qsdjq<span style=\"font-weight: bold;\">jqsjqs</span>jkjqfskjl<br>\nqs<span style=\"font-style: italic;\">kjsqq</span>sk<br>";
		HTMLHandler textResult = parser.parse(s, true);

		// Result
		System.out.println("Input : " + s);
		if (textResult != null) {
			System.out.println("Output: " + textResult.getText());

			int i = 0;
			for (Iterator iterator = textResult.getWarnings().iterator(); iterator
					.hasNext();) {
				System.out.println("Warning " + i++ + ": "
						+ (String) iterator.next());
			}
		}
	}

	private static void runXmlTest() {
		System.out.println("----------- TEST 6 -----------");
		HtmlParser parser = new HtmlParser();

		// The text holds no literal '<', so parse takes the plain branch and turns each '>' into
		// '&#62;'.
		String s = "[62] includeSect       ::= '&#60;![' S? 'INCLUDE' S? '[' extSubsetDecl ']]>'";
		HTMLHandler textResult = parser.parse(s, true);

		// Result
		System.out.println("Input : " + s);
		if (textResult != null) {
			System.out.println("Output: " + textResult.getText());

			int i = 0;
			for (Iterator iterator = textResult.getWarnings().iterator(); iterator
					.hasNext();) {
				System.out.println("Warning " + i++ + ": "
						+ (String) iterator.next());
			}
		}

	}

	private static void runJavadocTest() {
		System.out.println("----------- TEST 6 -----------");
		HtmlParser parser = new HtmlParser();

		// The '<p>' element is matched and kept; the '{@link ...}' and '@param' parts hold no '<'
		// and are only escaped.
		String s = "Look up an attribute's value by Namespace name.\n"
				+ "<p>See {@link #getValue(int) getValue(int)} for a description\n"
				+ "of the possible values.</p>\n" + "@param uri The Namespace URI, or null if the\n"
				+ "@param localName The local name of the attribute.\n"
				+ "@return The attribute value as a string, or null if the\n"
				+ "attribute is not in the list.";
		HTMLHandler textResult = parser.parse(s, true);

		// Result
		System.out.println("Input : " + s);
		if (textResult != null) {
			System.out.println("Output: " + textResult.getText());

			int i = 0;
			for (Iterator iterator = textResult.getWarnings().iterator(); iterator
					.hasNext();) {
				System.out.println("Warning " + i++ + ": "
						+ (String) iterator.next());
			}
		}

	}

}
