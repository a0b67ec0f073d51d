/*
 * Holds one parsed Javadoc tag line: its tag name, free text, and an optional key/value pair given
 * as names and types. It can render itself as a comment body line and count how many of its parts
 * are filled.
 */
package com.lorsator.uml.diagram;

public class JavadocLine {

	public String tagName;
	
	public String text;
	
	public boolean hasKeyValue;
	
	public String keyType;
	
	public String valueType;

	public String keyName;
	
	public String valueName;
		
	public boolean visible = false;
		
	public String getTagName() {
		return tagName;
	}

	/**
	 * Null key or value fields are printed as "null". Example: text "Map", key "id" of type "int",
	 * value "v" of type "String" gives "     * Map key: id int value: v String".
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("     * ");
		
		if( this.text != null ) {
	    	buffer.append(text);
    	}
		
	    if( hasKeyValue ) {
	    	buffer.append(" key: " + keyName + " " + keyType);
	    	buffer.append(" value: " + valueName + " " + valueType);
	    }
	    
	    return buffer.toString();
	}

	/**
	 * The count is 1 for text or a key/value pair, plus 1 for each non-null key/value name or
	 * type, but those are counted only when hasKeyValue is true. Example: text set, key name and
	 * key type set, no value fields gives 3. No text and no key/value gives 0.
	 */
	public int countParts() {
		int count = 0;
		if ( text != null || hasKeyValue ) {
	    	count ++;
	    	if( hasKeyValue ) {
	    		if( keyName != null ) {
	    			count ++;
	    		}
	    		if( valueName != null ) {
	    			count ++;
	    		}
	    		if( keyType != null ) {
	    			count ++;
	    		}
	    		if( valueType != null ) {
	    			count ++;
	    		}
	    	}
	    }
		return count;
	}

	public boolean isKeyValue() {
		return hasKeyValue;
	}

	public String getKeyType() {
		return keyType;
	}

	public String getKeyName() {
		return keyName;
	}

	public String getValueType() {
		return valueType;
	}

	public String getValueName() {
		return valueName;
	}

	public String getText() {
		return text;
	}
}
