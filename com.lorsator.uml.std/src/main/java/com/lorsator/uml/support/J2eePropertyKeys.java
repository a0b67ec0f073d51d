/*
 * Defines the string keys for J2EE packaging and deployment properties, each value starting with
 * "j2ee.". Most keys come in JAR and WAR pairs for the directory, include and exclude patterns,
 * manifest and META-INF settings. WAR-only keys cover WEB-INF, lib, classes and the context root.
 * Shared keys name the component content, EAR display name, module and deployment diagram. The
 * interface holds only constants, so code reads them through the interface name or by implementing
 * it.
 */
package com.lorsator.uml.support;

public interface J2eePropertyKeys 
{

	/**
	 * Each JAR key has a WAR counterpart whose value differs only in the "jar" or "war" segment,
	 * so keep both sides in step when adding one.
	 */
	public static final String JAR_DIRECTORY = "j2ee.jar.directory";
	public static final String WAR_DIRECTORY = "j2ee.war.directory";  
	public static final String SERVER_TYPE = "j2ee.server.type";
	public static final String JAR_EXCLUDE = "j2ee.jar.exclude";
    public static final String WAR_EXCLUDE = "j2ee.war.exclude";
    public static final String JAR_INCLUDE = "j2ee.jar.include";
    public static final String WAR_INCLUDE = "j2ee.war.include";
    public static final String JAR_MANIFEST = "j2ee.jar.manifest";
    public static final String WAR_MANIFEST = "j2ee.war.manifest";
	public static final String JAR_METAINF_DIRECTORY = "j2ee.jar.metainf.directory";
	public static final String WAR_METAINF_DIRECTORY = "j2ee.war.metainf.directory";
	public static final String JAR_METAINF_EXCLUDE = "j2ee.jar.metainf.exclude";
	public static final String WAR_METAINF_EXCLUDE = "j2ee.war.metainf.exclude";
    public static final String JAR_METAINF_INCLUDE = "j2ee.jar.metainf.include";
	public static final String WAR_METAINF_INCLUDE = "j2ee.war.metainf.include";
	/**
	 * From here to the classes keys, every key is WAR-only and has no JAR counterpart.
	 */
	public static final String WAR_CONTEXT_ROOT = "j2ee.war.contextRoot";
	public static final String WAR_WEBINF_DIRECTORY = "j2ee.war.webinf.directory";
	public static final String WAR_WEBINF_EXCLUDE = "j2ee.war.webinf.exclude";
	public static final String WAR_WEBINF_INCLUDE = "j2ee.war.webinf.include";
	public static final String WAR_LIB_DIRECTORY = "j2ee.war.lib.directory"; 
	public static final String WAR_LIB_EXCLUDE = "j2ee.war.lib.exclude"; 
	public static final String WAR_LIB_INCLUDE = "j2ee.war.lib.include";
	public static final String WAR_CLASSES_DIRECTORY = "j2ee.war.classes.directory";
	public static final String WAR_CLASSES_EXCLUDE = "j2ee.war.classes.exclude";
	public static final String WAR_CLASSES_INCLUDE = "j2ee.war.classes.include";
	/**
	 * These keys belong to neither archive type and have no jar or war segment in their values.
	 */
	public static final String COMPONENT_CONTENT = "j2ee.component.content";
	public static final String EAR_DISPLAY_NAME = "j2ee.ear.displayName";
	public static final String MODULE_NAME = "j2ee.module.name";
	public static final String MODULE_DEPLOYMENT_DIRECTORY = "j2ee.module.deployment.directory";
	public static final String DEPLOYMENT_DIAGRAM = "j2ee.deployment.diagram" ;
}
