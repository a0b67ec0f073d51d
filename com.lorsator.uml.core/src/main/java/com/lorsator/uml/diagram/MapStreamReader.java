/*
 * Reads a string-to-string map from a stream with a fixed stride: after headerOffset header bytes
 * comes a one-byte entry count, then key and value strings, each a one-byte length followed by
 * that many characters. Every byte read is followed by skipStep - 1 skipped bytes, and the
 * characters pass through decode. The offsets are static and mutable, shared by all callers.
 */
package com.lorsator.uml.diagram;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class MapStreamReader {
	
    public static int headerOffset = 214;
    public static int skipStep = 21;

    public static final String DATE_PATTERN = "MM/dd/yyyy";
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN); 
	
    public static Map readMap(InputStream instream) throws IOException {
		Map map = new HashMap();
		instream.skip(headerOffset);
		int size = instream.read();
		instream.skip(skipStep - 1);		
		String key = null;;
		String value = null;
		for(int i = 0; i < size; i++){
			key = readString(instream);
			value = readString(instream);
			map.put(key,value);
		}

		return map;
	}
	
	private static String readString(InputStream in)throws IOException{
		int itemsSize = in.read();
		in.skip(skipStep - 1);
		char[] encodedStr = new char[itemsSize];
		
		for(int i = 0; i < itemsSize ; i++){			
			encodedStr[i] = (char)in.read();
			in.skip(skipStep - 1);			
		}
		
		return new String(decode(encodedStr));
	}

    /**
     * XORs every char of the array in place with a fixed constant and returns the same array.
     */
    public static char[] decode(final char[] pBuf) {
        for (int i = 0; i < pBuf.length; i++) {
            pBuf[i] = (char) (pBuf[i] ^ 216);
        }
        return pBuf;
    }	
}
