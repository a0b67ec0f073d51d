package com.lorsator.uml.jdt.javadoc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Basic functionality for parsing, writing and replacing JavaDoc tags and comments.
 */
public class JavadocUnit {

    /*
     * Inner class for storing Javadoc tag names and values
     */
    public class Tag {
        private String name;
        private String value;
        private boolean inline;

        public Tag(String name, String value) {
            this.name = name;
            this.value = value;
        }
        
        public String getName() {
            return name;
        }

        public void setValue(String value) {
            this.value = value;
        }
        
        public String getValue() {
            return value;
        }
        
        public String toString() {
        	
        	StringBuilder sb = new StringBuilder("");
        	sb.append(tagChar);
        	sb.append(name);
        	sb.append(space);
        	sb.append(value);
        	
        	return sb.toString();
        }
    }

    // ArrayList for storing Tag objects
    private ArrayList tags = new ArrayList();

    /*
     * The Javadoc text without its tags.
     */
    private String text;

    // Misc variables
    private char tagChar = '@';
    private char closeBrace = '}';
    private char openBrace = '{';
    private char space = ' ';

	/**
	 * This constructor parses JavaDoc tags and comments.
	 * @param text the Javadoc text.
	 */
	public JavadocUnit(String text) {	
		// A null text yields "", so getText is non-null right after construction.
		parseText(text);
	}
	
    /**
     * Replaces the Javadoc text.
     */
    public void replaceText(String newText) {
        replaceTextKeepingTags(newText, (String[]) null);
    }

    /**
     * Returns the Javadoc text followed by all block tags.
     */
    public String getFormattedText() {
        return getFormattedText((String[]) null);
    }

    /**
     * Replaces the Javadoc text but keeps all supplied tags.
     */
    public void replaceTextKeepingTags(String newText, String[] tagList) {
		// The kept tags are collected before the new text is parsed, then appended after whatever
		// the parse adds.
		ArrayList currentTags = getTagsNamed(tagList);
		tags.clear();

		parseText(newText);
		
		// Append the extracted tags to the newly parsed contents
		tags.addAll(currentTags);
	}
	
    /**
     * Returns the Javadoc text followed by all block tags except those
     * named in the list.
     */
	public String getFormattedText(String[] tagList) {
		// A null list excludes nothing. With tags param and return and the list {"param"}, the
		// output is the text followed by "@return ...".
		List excludeTagList = null;
		if(null != tagList) {
		    excludeTagList = Arrays.asList(tagList);
		}
		
		// Build the Javadoc text
		StringBuffer sb = new StringBuffer();
		
		sb.append(getText()); 
		for(Iterator i = tags.iterator(); i.hasNext ();) {
			Tag tag = (Tag) i.next();
			if (tag.inline)
				continue;
			
			// See if we should include a tag
			if(null != excludeTagList) {
				if(excludeTagList.contains(tag.getName())) 
					continue;				
			}

			if (sb.length() > 0 && !Character.isWhitespace(sb.charAt(sb.length() - 1)))
				sb.append('\n');
			sb.append(tag.toString());
		}
		
		return sb.toString();		
	}

    /**
     * Sets the Javadoc text.
     */
	public void setText(String newText) {
		this.text = newText;
	}		
	
    /**
     * Returns the Javadoc text without its tags.
     */
    public String getText() {
        return text;
    }

    /**
     * Returns the first sentence delimited by a full-stop.
     */
    public String getFirstSentence() {
    	String s = text;
    	// Example: "Returns x. More." gives "Returns x.". Text without a full stop is returned
    	// whole.
    	int i = text.indexOf('.');
    	if(-1 < i && i < text.length()) {
    		s = text.substring(0, i + 1);
    	}
    	
    	return s;
    }

    /**
     * Returns a list of Javadoc tag names.
     */
    public String[] getTagNames() {
        ArrayList tagNames = new ArrayList();
        for(Iterator i = tags.iterator(); i.hasNext();) {
            Tag tag = (Tag) i.next();
            String tagName = tag.getName();
            // Names are de-duplicated in first-seen order, so two @param tags give one "param".
            if(false == tagNames.contains(tagName)) {
                tagNames.add(tagName);
            }
        }
        return (String[]) tagNames.toArray(new String[tagNames.size()]);
    }

    /**
     * Returns all values for a particular Javadoc tag.
     */
    public String[] getTagValues(String tagName) {
        ArrayList values = new ArrayList();
        for(Iterator i = tags.iterator(); i.hasNext();) {
            Tag tag = (Tag) i.next();
            // Matching is exact and case-sensitive. Values come back in source order and may be
            // null for a tag without a value.
            if(tag.getName().equals(tagName)) {
                values.add(tag.getValue());
            }
        }
        return (String[]) values.toArray(new String[values.size()]);
    }
    
	// Test routine for the package
	public static void printExample(String[] args) {

		// args is unused. The method only prints the sample before and after parsing.
		String input1 = "Look up an attribute's type by XML 1.0 qualified name.\n" +
			"<p>See {@link #getType(int) getType(int)} for a description\n" +
			"of the possible types.</p>\n" +  
			"@param qname The XML 1.0 qualified name.\n" +
			"@return The attribute type as a string, or null if the\n" + 
			"attribute is not in the list or if qualified names\n" +
			"are not available.";

		System.out.println("Input:");
		System.out.println(input1);
		System.out.println("-------------------------------------------------------------------------------------");
			
		JavadocUnit jcu = new JavadocUnit(input1);
		
		String output1 = jcu.getText(); 
		
		System.out.println("Output:");
		System.out.println(output1);
		System.out.println("-------------------------------------------------------------------------------------");
	}
	
    /**
     * Returns the Javadoc content including any tags in parsed format.
     */
	public String toString() {
		return getFormattedText();
	}

	/**
	 * Returns the tags from the current list whose names are in
	 * the specified list.
	 */	
	private ArrayList getTagsNamed(String[] tagList) {
		ArrayList currentTags = new ArrayList();

		// Turn the tagList into a list for quicker querying 
		List tagNames = null;
		if (null != tagList) {
			tagNames = Arrays.asList(tagList);
		}
		
		// Now copy the matching tags into the currentTags list
		if(null != tags) {
			for (Iterator i = tags.iterator(); i.hasNext();) {
				Tag tag = (Tag) i.next();
	            if(null != tagNames && tagNames.contains(tag.getName()))  {
	            	currentTags.add(tag);
	            }
			}
		}
		
		return currentTags;
	}       

	/*
	 * Parses JavaDoc tags and comments
	 */
	private void parseText(String text) {
		if (null == text) {
			this.text = "";
			return;
		}

		// Text with no '@' is kept verbatim, braces included.
		int i = text.indexOf(tagChar);
		if (-1 == i) {
			this.text = text;
			return;
		}

		StringBuffer buffer = new StringBuffer();		
		// Everything from the first block tag onward is consumed as that tag's value, so later
		// text and tags never reach this.text.
		parseInlineTags(text, buffer);
		this.text = buffer.toString();
	}

	/*
	 * Writes any inline text to the buffer and adds the tag to the tags array
	 */
	private void parseTag(String s, StringBuffer buffer, boolean isInline) {

		// The name ends at the first space: "param qname The..." gives name "param" and value
		// "qname The...". A tag with no space has a null value.
		int i = s.indexOf(space);
		String name = s;
		String value = null;
		if (-1 < i) {
			name = s.substring(0, i);
			value = s.substring(i + 1);
		}

		if (null == tags) {
			tags = new ArrayList();
		}
		Tag tag = new Tag(name, value);
		tag.inline = isInline;
		tags.add(tag);

		if (isInline) {
			// Write the text content to the buffer
			// e.g. for the link tags. 			
			if (name.equals("link") && null != value) {
				// For {@link #getType(int) getType(int)} only the label "getType(int)" is written.
				// A link without a label writes nothing.
				i = value.indexOf(space);
				if (1 < i) {
					buffer.append(value.substring(i + 1));
				}
			}
		}
	}

	/*
	 * Writes any other text to the buffer 
	 */
	private void parseInlineTags(String text, StringBuffer buffer) {
		if (null == text || text.equals("")) {
			return;
		}

		int i = text.indexOf(tagChar);
		int j = text.indexOf(openBrace);
		// k is searched from j, so a '}' before the brace is ignored. The inline form is
		// recognised only when the first '{' directly precedes the first '@'.
		int k = text.indexOf(closeBrace, j);
		if (-1 < j && j == i - 1 && -1 < k) {
			// Handle inline tags such as <code>{@link Type}</code>
			buffer.append(text.substring(0, j));
			parseTag(text.substring(i + 1, k), buffer, true);
			// Each inline tag adds one level of recursion on the remaining text.
			parseInlineTags(text.substring(k + 1), buffer);
		}
		else if (-1 < i) {
			// Handle the tag details
			// e.g. the <param> tags.
			buffer.append(text.substring(0, i));	
			parseTag(text.substring(i + 1), buffer, false);
		}
		else {
			// Add the text after a tag up to the last
			// also add the text if there are no tags.
			buffer.append(text);
		}				
	}

}
