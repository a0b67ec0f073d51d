/*
 * Names for the webservice profile and its stereotypes. Each stereotype name is also built in a
 * qualified form: profile name, separator, then stereotype name.
 */
package com.lorsator.uml.diagram;

public class WebServiceProfileConstants {

	public final static String SEPARATOR = "::";
	public final static String PROFILE_NAME = "AndroMDA Profile Webservice";
	
	public final static String STYLE_STEREOTYPE = "andromda_webservice_style";
	/**
	 * For example, this evaluates to AndroMDA Profile Webservice::andromda_webservice_style.
	 */
	public final static String STYLE_STEREOTYPE_QUALIFIED = PROFILE_NAME + SEPARATOR + STYLE_STEREOTYPE;

	public final static String USE_STEREOTYPE = "andromda_webservice_use";
	public final static String USE_STEREOTYPE_QUALIFIED = PROFILE_NAME + SEPARATOR + USE_STEREOTYPE;

	public final static String PROVIDER_STEREOTYPE = "andromda_webservice_provider";
	public final static String PROVIDER_STEREOTYPE_QUALIFIED = PROFILE_NAME + SEPARATOR + PROVIDER_STEREOTYPE;

	/**
	 * The WebService stereotype has only a qualified form here.
	 */
	public final static String WEBSERVICE_STEREOTYPE_QUALIFIED = PROFILE_NAME + SEPARATOR + "WebService";

}
