package com.lorsator.uml.docgen2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Collects the javadoc tags of a text, both in-line elements between braces
 * and block tags, and keeps the text without them. In-line link elements
 * are replaced by their label.
 */

public class LinkTextParser {

    private char CLOSE_BRACE = '}';
    private char OPEN_BRACE = '{';
    private char TAG_MARKER = '@';
    private char SEPARATOR = ' ';


    private String text;
    /**
     * Maps each tag name to an ArrayList of its values in the order found, so a name seen twice
     * keeps both values.
     */
    private HashMap entries;
    
    /**
     * Constructor.
     *
     * @param text The text to parse.
     */
    public LinkTextParser(String text) {
        this.entries = new HashMap();
        parseText(text);
    }

    /**
     * Get the values for a chosen tag, like link for example.
     * The returned strings are the part following the separator.
     *
     * @param key The name of the key such as link.
     * @return An array of values.
     */
    public String[] getValues(String key) {
        ArrayList values = (ArrayList) entries.get(key);
        return values == null ? new String[0] : (String[]) values.toArray(new String[values.size()]);
    }

    /**
     * Returns an array of the distinct keys found in the text.
     *
     * @return an array of the distinct keys (such as link).
     */ 
    public String[] getKeys() {
    	Set s = entries.keySet();
        return (String[]) s.toArray(new String[s.size()]);
    }

    /**
     * Returns the processed text.
     *
     * @return The remaining text stripped from the tags.
     */
    public String getText() {
        return text;
    }


    /**
     * Parse the text, which collects the tags and the text minus the tags.
     *
     * @param text The text to parse.
     */ 
    private void parseText(String text) {
        if (text == null) {
            this.text = "";
        } else if (text.indexOf(TAG_MARKER) == -1) {
            this.text = text;
        } else {
            StringBuffer buf = new StringBuffer();
            parseSegment(text, buf);

            this.text = buf.toString();
        }
    }


    /**
     * Records a tag made of its name, a separator and its value.
     */
    private void parseTag(String segment, StringBuffer buf, boolean embedded) {
        // A segment without a space is a tag with no value: the whole segment is the key
        // and the value is empty.
        int split = segment.indexOf(SEPARATOR);
    	String key = split == -1 ? segment : segment.substring(0, split);
    	String value = split == -1 ? "" : segment.substring(split+1);
        ArrayList values = (ArrayList) entries.get(key);
        if (values == null) {
            values = new ArrayList();
            entries.put(key, values);
        }
        values.add(value);

        if (embedded && "link".equals(key)) {
            // For {@link #getValue(int) getValue(int)} the text keeps "getValue(int)". A link with
            // no label keeps its whole value, because indexOf gives -1 and the cut starts at 0.
            buf.append(value.substring(value.indexOf(SEPARATOR)+1));
        }
    }


    /**
     * Recursively reads all the tags from the javadoc.
     */
    private void parseSegment(String segment, StringBuffer buf) {
        if (segment == null || segment.equals("")) {
    	    return;
    	}

        int atPos = segment.indexOf(TAG_MARKER);
        if (atPos == -1) {
            // No tag left: keep the remaining text.
            buf.append(segment);
            return;
        }
        int openBracePos = segment.indexOf(OPEN_BRACE); 
    	int closeBracePos = segment.indexOf(CLOSE_BRACE, openBracePos);

        // An in-line tag needs the first '{' right before the first '@' and a '}' after it;
        // anything else starts a block tag.
        if (openBracePos > -1 && openBracePos == atPos-1 && closeBracePos > -1) {
            // Normal (embedded) tag.
            buf.append(segment.substring(0,openBracePos));
    	    parseTag(segment.substring(atPos+1, closeBracePos), buf, true);
    	    parseSegment(segment.substring(closeBracePos + 1), buf);
        } else {
    	    // A block tag takes everything after it, later tags included, and parsing stops there.
    	    // "@param a x\n@return y" gives key "param" with the value "a x\n@return y".
    	    buf.append(segment.substring(0, atPos));
    	    parseTag(segment.substring(atPos+1), buf, false);
    	}
    }
}
