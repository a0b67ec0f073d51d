/*
 * Holds platform-plugin URIs of the Java and Lorsator profiles inside this bundle, built from the
 * bundle's symbolic name, so the plugin instance must exist when the interface initializes.
 */
package com.lorsator.uml.uml2.model;

import com.lorsator.uml.UMLPlugin;

public interface UML2ProfileResource {

    public static String javaProfileUri = "platform:/plugin/"
        + UMLPlugin.getDefault().getBundle().getSymbolicName()
            + "/profiles/Java."
            + "profile.uml";
    public static String lorsatorProfileUri = "platform:/plugin/"
        + UMLPlugin.getDefault().getBundle().getSymbolicName()
            + "/profiles/Lorsator."
            + "profile.uml";
}
