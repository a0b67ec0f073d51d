package com.lorsator.uml.jee.data.converters.xmi.tools;

/**
 * This interface contains a list of String constants to identify a platform resource.
 * <eSubpackages xsi:type="ecore:EPackage" href="platform:/plugin/org.eclipse.uml2.uml/model/UML.ecore#/17"/>
 *
 */

public interface IPlatformResourceConstants
{
	/**
	 * Scheme prefixes and path segments of platform URIs; the href in the comment above starts
	 * with PLATFORM_PLUGIN.
	 */
	String DEFAULT_DIAGRAM = "default diagram";
	String DEFAULT_PACKAGE = "(default package)";
	String PLUGIN = "plugin";
	String PLATFORM_PLUGIN = "platform:/plugin";
	String RESOURCE = "resource";
	String RESOURCE_PATH = "/resource";
	String  PLATFORM_RESOURCE= "platform:/resource";
	String PLUGIN_PATH = "/plugin";
}
