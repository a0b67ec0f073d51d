/*
 * String constants for diagram file names and Eclipse platform URI prefixes, each built by
 * concatenation.
 */
package com.lorsator.uml.domain;

public interface IPlatformResourceConstants
{
   public final String DEFAULT_DIAGRAM      = "default diagram";
   public final String NESTED_PACKAGES_DIAGRAM = "nested packages diagram";  
   /**
    * Resolves to "default diagram.ucd"; DEFAULT_PACKAGE_NAME likewise resolves to "(default
    * package).ucd".
    */
   public final String DEFAULT_DIAGRAM_NAME = DEFAULT_DIAGRAM + ".ucd";
   public final String DEFAULT_PACKAGE      = "(default package)";
   public final String DEFAULT_PACKAGE_NAME = DEFAULT_PACKAGE + ".ucd" ;
   public final String PLUGIN          = "plugin";
   /**
    * Gives "platform:/plugin", while PLUGIN_PATH gives "/plugin".
    */
   public final String PLATFORM_PLUGIN = "platform:/" + PLUGIN;
   public final String RESOURCE       = "resource";
   public final String RESOURCE_PATH  = "/" + RESOURCE;
   public final String PLATFORM_RESOURCE  = "platform:/" + RESOURCE;
   public final String PLUGIN_PATH = "/" + PLUGIN;
}
