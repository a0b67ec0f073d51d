/*
 * Holds one string constant, LAST_UPDATE_KEY, for implementing or referencing classes.
 */
package com.lorsator.uml.support;

public interface ProfileUpdateConstants {

	public static final String LAST_UPDATE_KEY = "com.lorsator.uml.j2eeprofile.last.update";
	
}
