/*
 * Declares the shared string key "profile.object.name" for profile objects.
 */
package com.lorsator.uml.support;

public interface ProfileConstants {
	
	public static final String OBJECT_NAME_KEY = "profile.object.name"; //$NON-NLS-1$
}
