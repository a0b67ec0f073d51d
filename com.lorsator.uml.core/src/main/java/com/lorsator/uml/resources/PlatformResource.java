/*
 * Reports whether the running JVM's os.arch and os.name system properties describe a supported
 * platform.
 */
package com.lorsator.uml.resources;

/**
 * This class tells whether the running platform is supported.
 */
public class PlatformResource {
/**
 * Returns false on i386 Linux, true elsewhere.
 */
public static boolean isSupportedPlatform() {
	String arch = System.getProperty("os.arch");
	String os = System.getProperty("os.name");
	// An exact, case-sensitive match, so for example a Linux system whose arch reads amd64 counts
	// as supported.
	if (arch.equals("i386") && os.equals("Linux")) //$NON-NLS-1$ //$NON-NLS-2$
		return false;
	return true;
}
}
