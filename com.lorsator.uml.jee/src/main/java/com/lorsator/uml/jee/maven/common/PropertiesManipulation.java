/*
 * Reads and writes the JVM-wide system properties, so a value set here is seen by any code that
 * later calls System.getProperties.
 */
package com.lorsator.uml.jee.maven.common;

import java.util.Properties;

public class PropertiesManipulation {

    private Properties properties;

    public Properties getProperties()
    {
        return System.getProperties();
    }

    public Properties setProperty(String name, String value)
    {
        System.getProperties().put(name, value);
        return System.getProperties();
    }
}
