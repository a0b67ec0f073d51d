/*
 * A contract for looking up and registering wizard images by key, plus the key constants
 * WizardImageProvider registers at start-up. Keys are case-sensitive strings, so
 * "Base_persistance" and "Base_Persistance" name two different images.
 */
package com.lorsator.uml.andromda;

import org.eclipse.swt.graphics.Image;

public interface WizardImages {

	public Image getImage(String key);

	public void registerImage(String key, String uri);

	public static final String BASIC_INFO_RCP = "BasicInfoRCP";
	
	public static final String basicInfoJee = "BasicInfoJEE";

	public static final String basePersistance = "Base_persistance";
	
	public static final String packagesIcon = "packages";
	
	public static final String earIcon = "ear";
	
	public static final String warIcon = "war";
	
	public static final String modelIcon = "Model";
	
	public static final String hibernateIcon = "hibernate";

	/**
	 * Differs from basePersistance only in letter case, which keeps the two registry entries
	 * distinct.
	 */
	public static final String basePersistanceEjb3 = "Base_Persistance";

	public static final String ejbObjectIcon = "20_ejb_obj";
	
	public static final String springObjectIcon = "spring_obj";

	public static final String presentationIcon = "Presentation";
	
	public static final String webservicesIcon = "Webservices";
	
	public static final String jbossIcon = "JBoss";
	
	public static final String beaIcon = "BEA";	
	
}
