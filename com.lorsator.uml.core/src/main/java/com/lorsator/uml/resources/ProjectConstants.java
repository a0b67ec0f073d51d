/*
 * Fixed build identification strings exposed as interface constants.
 */
package com.lorsator.uml.resources;

/**
 * Build date and version information.
 */
public interface ProjectConstants {		
	public static final String BUILD_DATE = "20070629"; //$NON-NLS-1$
	public static final String VERSION = "2.1.0"; //$NON-NLS-1$
}
