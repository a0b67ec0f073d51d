package com.pelteno.jdt;

import com.pelteno.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;

/**
 * Helper class to manipulate javadoc elements.
 */
public class JavadocHelper
{
	/**
	 * Tags in insertion order; rendering and getTags follow this order.
	 */
	private List tagOrder = new ArrayList();

	private String comment;

	/**
	 * While true, check() never throws, so parse can call the tag setters.
	 */
	private boolean parsing = false;

	/**
	 * True when something went wrong while parsing. In that state, setters are not allowed
	 * except setContent.
	 */
	private boolean parsingError;

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	static {
		// isUMLTag uses binarySearch, which needs a sorted array. This sorts the shared static
		// array in place.
		Arrays.sort(AnnotationNames.UML_TAGS);
	}

	/**
	 * Getter of property parsingError
	 * 
	 * @return Returns the parsingError.
	 */
	public boolean isOnParsingError()
	{
		return parsingError;
	}

	/**
	 * Getter of property comment
	 * 
	 * @return Returns the comment.
	 */
	public String getComment()
	{
		return comment;
	}

	/**
	 * Setter of property comment
	 * 
	 * @param comment The comment to set.
	 */
	public void setComment(String comment)
	{
		check();
		this.comment = comment;
	}

	/**
	 * Create and add the given tag
	 * 
	 * @param tagName
	 * @return the created tag
	 */
	public Tag createTag(String tagName)
	{
		check();
		Tag tag = new Tag(this, tagName);
		this.tagOrder.add(tag);
		return tag;
	}

	/**
	 * Retain only given tags
	 * 
	 * @param tagsToKeep List of {@link Tag}
	 */
	public void retainAll(List tagsToKeep)
	{
		check();
		this.tagOrder.retainAll(tagsToKeep);
	}

	/**
	 * Removed the wanted tag
	 * 
	 * @param tag the tag to remove
	 */
	public void removeTag(Tag tag)
	{
		check();
		this.tagOrder.remove(tag);
	}

	/**
	 * Getter of property tags
	 * 
	 * @return Returns the tags.
	 */
	public List getTags()
	{
		// A copy of the list, so callers cannot reorder or drop tags; the Tag objects themselves
		// are shared.
		return new ArrayList(this.tagOrder);
	}

	/**
	 * Set the javadoc content given
	 * 
	 * @param javadocString
	 */
	public void setContent(String javadocString)
	{
		setContent(CommentHelper.getJavadoc(CommentHelper.toJavadocString(javadocString)));
	}

	/**
	 * Set the content from given javadoc. The comment is reset and the tags are rebuilt from the
	 * javadoc tags.
	 * 
	 * @param javadoc
	 */
	public void setContent(Javadoc javadoc)
	{
		// State is reset before parsing, so a null javadoc leaves no comment and no tags.
		this.parsingError = false;
		this.comment = null;
		this.tagOrder.clear();
		try {
			this.parsing = true;
			// javadoc can be null is mal formated
			if (javadoc != null) {
				parse(javadoc);
			}
		} finally {
			// Cleared in finally so a failing parse does not leave check() permanently bypassed.
			this.parsing = false;
		}
	}

	/**
	 * Verify if object is in a correct state
	 */
	public void check()
	{
		// Throws only in error state and outside parsing.
		if (this.parsingError && !this.parsing) {
			throw new IllegalStateException("Forbidden call, object is in error state");
		}
	}

	/**
	 * Get the content without <tt>@uml.xxx</tt> information
	 * 
	 * @return the content without UML tags
	 */
	public String getDescription()
	{
		return computeContent(false);
	}

	/**
	 * Get the full content
	 * 
	 * @return the full content
	 */
	public String getContent()
	{
		return computeContent(true);
	}

	private String computeContent(boolean returnAll)
	{
		check();
		StringBuffer buffer = new StringBuffer(200);
		if (this.comment != null) {
			buffer.append(comment);
		}
		for (Iterator it = this.tagOrder.iterator(); it.hasNext();) {
			Tag tag = (Tag) it.next();
			if (!returnAll && isUMLTag(tag.getName())) {
				// ignore uml tag
				continue;
			}
			// append tag
			buffer.append('@').append(tag.getName());
			// originalString is null for tags made by createTag(String), which have never been
			// parsed.
			if (tag.isModified() || tag.getOriginalString() == null) {
				// tag has been modified, prefer rendering
				if (tag.getValue() != null) {
					buffer.append(' ').append(tag.getValue()).append(StringUtil.END_LINE);
				} else {
					List tags = tag.getAttributeNames();
					int size = tags.size();
					for (int i = 0; i < size; i++) {
						String key = (String) tags.get(i);
						String value = tag.getAttributeValue(key);
						buffer.append('\t');
						if (i != 0) {
							buffer.append('\t').append('\t');
						}
						buffer.append(key).append(" = \"").append(value).append(
								"\"" + StringUtil.END_LINE);
					}
					// Neither value nor attributes: the line is just "@name".
					if (size == 0) {
						buffer.append(StringUtil.END_LINE);
					}
				}
			} else {
				// tag has not been modified: conserve original value
				buffer.append(' ').append(tag.getOriginalString()).append(StringUtil.END_LINE);
			}
		}
		return buffer.toString();
	}

	/**
	 * Only top-level tags; the tags it creates keep javadoc order.
	 */
	private void parse(Javadoc javadoc)
	{
		for (Iterator it = javadoc.tags().iterator(); it.hasNext();) {
			//parse tags
			createTag((TagElement) it.next());
		}
	}

	private void createTag(TagElement tagElement)
	{
		String tagName = tagElement.getTagName();
		// Inline tags are nested. The untagged leading text has a null name. Both are skipped.
		if (tagElement.isNested() || tagName == null) {
			// Ignore emtpy or nested tag
			return;
		}
		// JDT tag names start with '@', which is not stored.
		tagName = tagName.substring(1); // remove '@'
		Tag tag = new Tag(this, tagName);
		this.tagOrder.add(tag);
		StringBuffer buffer = new StringBuffer();
		for (Iterator i = tagElement.fragments().iterator(); i.hasNext();) {
			Object fragement = i.next();
			if (fragement instanceof TextElement) {
				TextElement currentFragment = (TextElement) fragement;
				// Only text fragments are kept, each followed by a space, so the value always ends
				// with a space.
				buffer.append(currentFragment.getText() + " ");
			}
		}
		setTagValue(tag, buffer.toString());
	}

	/**
	 * Parse <tt>key = value</tt> pairs into tag attributes. When the text is not a list of
	 * key-value pairs, it is kept as the tag's unique value.
	 */
	private void setTagValue(Tag tag, String tagValue)
	{
		int start;
		int end = 0;
		String key = null;
		StringBuffer buffer = new StringBuffer();
		while (end < tagValue.length()) {
			// starting at previous end, skip whitespace before the key
			start = skipWhitespace(tagValue, end);
			if (start >= tagValue.length()) {
				// not a key-value
				break;
			}
			// now find key
			end = start;
			while (end < tagValue.length() && tagValue.charAt(end) != '='
					&& !Character.isWhitespace(tagValue.charAt(end))) {
				end++;
			}
			key = tagValue.substring(start, end);
			// Jump space and '=' until value
			start = skipWhitespace(tagValue, end);
			if (start < tagValue.length() && tagValue.charAt(start) == '=') {
				start++;
			}
			end = skipWhitespace(tagValue, start);
			char startDelimiter = 0;
			char endDelimiter = 0;
			// parse value
			if (end < tagValue.length()) {
				startDelimiter = tagValue.charAt(end);
				switch (tagValue.charAt(end)) {
				case '\"':
					endDelimiter = '\"';
					end++;
					break;
				case '\'':
					endDelimiter = '\'';
					end++;
					break;
				case '(':
					endDelimiter = ')';
					end++;
					break;
				case '[':
					endDelimiter = ']';
					end++;
					break;
				case '{':
					endDelimiter = '}';
					end++;
					break;
				default:
					break;
				}
				if (endDelimiter != 0) {
					while (end < tagValue.length()) {
						if (tagValue.charAt(end) == endDelimiter) {
							// An escaped closing delimiter: the backslash already in the buffer is
							// removed and the delimiter is kept as text.
							if (tagValue.charAt(end - 1) == '\\') {
								buffer.deleteCharAt(buffer.length() - 1);
							} else {
								if (end + 1 < tagValue.length()) {
									// A closing delimiter glued to more text, as in `k="a"b`, is
									// not a pair list. The whole text becomes the single value.
									if (!Character.isWhitespace(tagValue.charAt(end + 1))) {
										// emit unique value
										tag.removeAllAttributes();
										tag.setValue(tagValue);
										return;
									}
								}
								break;
							}
						}
						buffer.append(tagValue.charAt(end));
						end++;
					}
					// An unterminated delimiter also falls back to a single value.
					if (end >= tagValue.length() || tagValue.charAt(end) != endDelimiter) {
						// emit unique value
						tag.removeAllAttributes();
						tag.setValue(tagValue);
						return;
					}
					end++;
				} else {
					// parse from start to next space
					while (end < tagValue.length() && !Character.isWhitespace(tagValue.charAt(end))) {
						buffer.append(tagValue.charAt(end));
						end++;
					}
				}
			}
			if (endDelimiter == '\"' || endDelimiter == 0) {
				tag.setAttributeValue(key, buffer.toString());
			} else {
				tag.setAttributeValue(key, startDelimiter + buffer.toString() + endDelimiter);
			}
			key = null;
			buffer.delete(0, buffer.length());
		}
		// Must come last. The setAttributeValue calls above set modified, and this resets it so
		// the original text is rendered. The early returns skip it, leaving originalString null.
		tag.setOriginalString(tagValue);
	}

	/**
	 * Returns s.length() when only whitespace remains.
	 */
	private static int skipWhitespace(String s, int from)
	{
		while (from < s.length() && Character.isWhitespace(s.charAt(from))) {
			from++;
		}
		return from;
	}

	/**
	 * @param value
	 * @return the first non whitespace character, or 0 if there is none
	 */
	private static char getFirstNonWhitespaceCharacter(String value)
	{
		int i = 0;
		do {
			if (!Character.isWhitespace(value.charAt(i))) {
				return value.charAt(i);
			}
			i++;
		} while (i < value.length());
		return 0;
	}

	/**
	 * Count the double quotes in the given string
	 */
	private int countQuote(String value)
	{
		int count = 0;
		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) == '"') {
				count++;
			}
		}
		return count;
	}

	/**
	 * A tag belong to a {@link JavadocHelper}
	 */
	public static class Tag
	{
		/**
		 * List of all attributes names
		 */
		private List nameOrder = new ArrayList();

		/**
		 * Attributes names per value
		 */
		private HashMap name2value = new HashMap();

		/**
		 * Mean the tag has been modified since its original string was set
		 */
		private boolean modified = false;

		/**
		 * Unique value of the tag
		 */
		private String value;

		/**
		 * Null until parsing succeeds; it is then rendered verbatim while the tag is unmodified.
		 */
		private String originalString;

		/**
		 * Used for check(), so the tags of a helper in error state reject changes.
		 */
		private JavadocHelper parent;

		private String name;

		public Tag(JavadocHelper parent, String name)
		{
			this.parent = parent;
			this.name = name;
		}

		/**
		 * The original string the tag was parsed from.
		 */
		public String getOriginalString()
		{
			return this.originalString;
		}

		/**
		 * Inquiry tag state. A modified tag will be rebuild.
		 * 
		 * @return boolean
		 */
		public boolean isModified()
		{
			return this.modified;
		}

		/**
		 * Set the original string and mark the tag as not modified.
		 * 
		 * @param originalString
		 */
		public void setOriginalString(String originalString)
		{
			this.modified = false;
			this.originalString = originalString;
		}

		/**
		 * Getter of property name
		 */
		public String getName()
		{
			return name;
		}

		/**
		 * Getter for property attributeNames.
		 * 
		 * @return Returns the attributeNames.
		 */
		public List getAttributeNames()
		{
			return new ArrayList(nameOrder);
		}

		/**
		 * Getter for property attributes
		 */
		public Map getAttributes()
		{
			// A shallow copy; the keys and values are strings.
			return (Map) name2value.clone();
		}

		/**
		 * Getter of property attributeValues
		 * 
		 * @return Returns the attributeValues.
		 */
		public String getAttributeValue(String key)
		{
			return (String) name2value.get(key);
		}

		/**
		 * Remove all attributes
		 */
		public void removeAllAttributes()
		{
			parent.check();
			nameOrder.clear();
			name2value.clear();
		}

		public void removeAttribute(String key)
		{
			parent.check();
			nameOrder.remove(key);
			name2value.remove(key);
		}

		/**
		 * Setter of property attributeNames and attributeValues
		 * 
		 * @param attrName The attribute name to set.
		 * @param attrValue The attribute value to set.
		 */
		public void setAttributeValue(String attrName, String attrValue)
		{
			parent.check();
			// Null is rejected; an empty string is stored as is.
			if (attrValue == null) {
				throw new IllegalArgumentException("value is null.");
			}
			// put
			if (nameOrder.indexOf(attrName) == -1) {
				nameOrder.add(attrName);
			}
			name2value.put(attrName, attrValue);
			this.modified = true;
		}

		/**
		 * Getter of property value
		 * 
		 * @return Returns the value.
		 */
		public String getValue()
		{
			return value;
		}

		/**
		 * Setter of property value
		 * 
		 * @param value The value to set.
		 */
		public void setValue(String value)
		{
			this.parent.check();
			// An empty value becomes null, so rendering falls back to the attributes.
			if (value != null && value.equals("")) {
				value = null;
			}
			this.value = value;
			this.modified = true;
		}

		/**
		 * Used to render buffer
		 * 
		 * @param buffer
		 */
		public void toString(StringBuffer buffer)
		{
			// Unlike computeContent: name and value are separated by a space, with no quotes and
			// no line end.
			buffer.append('@');
			buffer.append(this.name);
			if (this.value == null) {
				for (Iterator it2 = this.nameOrder.iterator(); it2.hasNext();) {
					String name = (String) it2.next();
					buffer.append('\t');
					buffer.append(name).append(' ');
					buffer.append(this.name2value.get(name));
				}
			} else {
				buffer.append(' ').append(this.value);
			}
		}
	}

	/**
	 * Render content for the given tags.
	 * 
	 * @param tags
	 */
	public static String toString(List tags)
	{
		// Tags are joined by END_LINE, with none after the last.
		StringBuffer buffer = new StringBuffer(120);
		for (Iterator it = tags.iterator(); it.hasNext();) {
			Tag tag = (Tag) it.next();
			tag.toString(buffer);
			if (it.hasNext()) {
				buffer.append(StringUtil.END_LINE);
			}
		}
		return buffer.toString();
	}

	/**
	 * Get uml tags
	 * 
	 * @param content
	 * @return list of Tag
	 */
	public static List getUMLTags(JavadocHelper content)
	{
		List answer = new ArrayList();
		for (Iterator it = content.getTags().iterator(); it.hasNext();) {
			Tag tag = (Tag) it.next();
			if (isUMLTag(tag.getName())) {
				answer.add(tag);
			}
		}
		return answer;
	}

	/**
	 * Inquiry if tagName is a UML tag
	 * 
	 * @param tagName
	 * @return true if the tag is a UML tag
	 */
	public static boolean isUMLTag(String tagName)
	{
		// binarySearch returns a non-negative index only on a match. It relies on the sort done in
		// the static block.
		if (Arrays.binarySearch(AnnotationNames.UML_TAGS, tagName) > -1) {
			return true;
		}
		return false;
	}
}
