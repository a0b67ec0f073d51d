/*
 * Reads and writes JVM-wide system properties; setSystemProperty puts the pair into
 * System.getProperties() and returns that same shared object.
 */
package com.lorsator.uml.jee.maven.common;

import java.util.Properties;

public class PropertiesManipulation {

	private Properties properties;

	public Properties getSystemProperties() {
		return System.getProperties();
	}

	public Properties setSystemProperty(String name, String value) {
		System.getProperties().put(name, value);
		return System.getProperties();
	}

}
