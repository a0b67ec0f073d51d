/*
 * Holds the string identifiers of the UML profiles the model works with. ALL_PROFILES gathers
 * thirteen of them in a fixed order, leaving out the UML2 and Standard profiles.
 */
package com.lorsator.uml.uml2.model;

/*
 * Identifiers of the UML profiles used by the model.
 */
public class UMLProfileConstants {

	/*
	 * Identifier of the UML2 Profile
	 */
	public static final String UML2_PROFILE = "org.eclipse.uml2.resources.UML2Profile";
	
	/*
	 * Identifier of the Standard Profile
	 */
	public static final String STANDARD_PROFILE = "org.eclipse.uml2.resources.StandardProfile";
	
	/*
	 * Identifier of the Java Profile
	 */
	public static final String JAVA_PROFILE = "com.lorsator.uml.core.JavaProfile";
	
	
	/**
	 * This identifier and the next two share the uml2.core prefix, unlike JAVA_PROFILE, whose
	 * prefix is uml.core.
	 */
	public static final String VENDOR_PROFILE = "com.lorsator.uml2.core.LorsatorProfile";
	
	public static final String ARCHETYPE_PROFILE = "com.lorsator.uml2.core.ArchetypeProfile";
	
	public static final String META_PROFILE = "com.lorsator.uml2.core.MetaProfile";
	
	/**
	 * This identifier and the next six share one prefix and differ only in their last segment.
	 */
	public static final String COMMON_PROFILE = "com.lorsator.32SN.Common";
	
	public static final String SN32_META_PROFILE = "com.lorsator.32SN.Meta";
	
	public static final String PERSISTENCE_PROFILE = "com.lorsator.32SN.Persistence";
	
	public static final String PRESENTATION_PROFILE = "com.lorsator.32SN.Presentation";
	
	public static final String PROCESS_PROFILE = "com.lorsator.32SN.Process";
	
	public static final String SERVICE_PROFILE = "com.lorsator.32SN.Service";
	
	public static final String WEBSERVICE_PROFILE = "com.lorsator.32SN.Webservice";
	
	public static final String XML_PROFILE = "com.lorsator.32SN.Xml";
	
	/**
	 * Uses the uml2.core prefix of the vendor, archetype and meta profiles, though it comes last
	 * in ALL_PROFILES.
	 */
	public static final String DEPLOYMENT_PROFILE = "com.lorsator.uml2.core.DeploymentProfile";
	
	// All profiles above except the UML2 and Standard profiles
	public static final String[] ALL_PROFILES = 
	{ 
	  JAVA_PROFILE, 
	  VENDOR_PROFILE, 
	  ARCHETYPE_PROFILE,
	  META_PROFILE,
	  COMMON_PROFILE,
	  SN32_META_PROFILE, 
	  PERSISTENCE_PROFILE,
	  PRESENTATION_PROFILE,
	  PROCESS_PROFILE, 
	  SERVICE_PROFILE,
	  WEBSERVICE_PROFILE,
	  XML_PROFILE,
	  DEPLOYMENT_PROFILE
	};
}
