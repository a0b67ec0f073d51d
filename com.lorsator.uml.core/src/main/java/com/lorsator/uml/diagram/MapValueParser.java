/*
 * Converts string values looked up in an attribute map into dates, ints, longs or booleans,
 * returning a fallback when the key is absent or the text does not parse.
 */
package com.lorsator.uml.diagram;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

public class MapValueParser {

	/**
	 * Uses LicenseCheck.dateFormat; returns null on a missing key or a parse failure.
	 */
	public static Date parseDate(Map attributes, String key) {
		String value = (String)attributes.get(key);
		if (value != null) {
			try {
			 return LicenseCheck.dateFormat.parse(value);
			}
			catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static int parseInt(Map attributes, String key) {
		String value = (String)attributes.get(key);
		if (value != null) {
			try {
				return Integer.parseInt(value);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	public static long parseLong(Map attributes, String key) {
		String value = (String)attributes.get(key);
		if (value != null) {
			try {
				return Long.parseLong(value);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}
	
	/**
	 * Only the exact text "true" gives true; "TRUE" or a missing key give false.
	 */
	public static boolean parseBoolean(Map attributes, String key) {
		String value = (String)attributes.get(key);
		if (value != null) {
			try {
				return value.equals("true") ? true : false;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;	
	}
}
