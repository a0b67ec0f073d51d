/*
 * Holds shared string constants: fully qualified class names built on one package prefix, the
 * folder names for models, libraries, profiles and templates, two separators, and attribute names.
 * Each *_DIR_CLASS name sits beside the plain folder name it pairs with, e.g. MODEL_DIR_CLASS
 * beside MODEL_DIR. Interface fields are implicitly public, static and final, so implementing
 * classes can use them unqualified.
 */
package com.lorsator.uml.support;

public interface ConfigKeys {

	/**
	 * Class-name constants are built from this prefix; for example MODEL_DIR_CLASS is
	 * "com.lorsator.uml.architect.ModelDir". Changing ROOT_PACKAGE renames every *_CLASS value at
	 * once.
	 */
	public final static String ROOT_PACKAGE =
		"com.lorsator.uml.architect";
	/**
	 * Ends with a dot, so each class constant is just the prefix followed by a simple name.
	 */
	public final static String ROOT_PACKAGE_PREFIX =
		ROOT_PACKAGE + ".";
	public final static String DEFAULT_PRIMITIVE_CLASS =
		ROOT_PACKAGE_PREFIX + "DefaultPrimitive";
	public final static String JAVA_PROJECT_CLASS =
		ROOT_PACKAGE_PREFIX + "JavaProject";
	public final static String MODEL_DIR_CLASS =
		ROOT_PACKAGE_PREFIX + "ModelDir";
	/**
	 * The $NON-NLS-1$ markers tell Eclipse's string externalization check that these literals
	 * aren't user-visible text to translate.
	 */
	public final static String MODEL_DIR =
		"model";	// $NON-NLS-1$
	public final static String LIBRARY_DIR_CLASS =
		ROOT_PACKAGE_PREFIX + "LibraryDir";
	public final static String LIBRARY_DIR =
		"libraries";	// $NON-NLS-1$
	public final static String PROFILE_DIR_CLASS =
		ROOT_PACKAGE_PREFIX + "ProfileDir";
	public final static String PROFILE_DIR =
		"profiles";	// $NON-NLS-1$
	public final static String TEMPLATE_DIR_CLASS =
		ROOT_PACKAGE_PREFIX + "TemplateDir";
	public final static String TEMPLATE_DIR =
		"templates";	// $NON-NLS-1$

	// separators
	public final static String LIST_SEPARATOR = ",";
	public final static String STATEMENT_SEPARATOR = ";";

	// attribute names
	public final static String TYPE_ATTRIBUTE = "type";	// $NON-NLS-1$
	public final static String LIBRARY_ATTRIBUTE = "library";	// $NON-NLS-1$
	public final static String PROFILE_ATTRIBUTE = "profile";	// $NON-NLS-1$
	public final static String NAME_ATTRIBUTE = "name";	// $NON-NLS-1$
	public final static String VERSION_ATTRIBUTE = "version";	// $NON-NLS-1$
	public final static String PROVIDER_ATTRIBUTE = "provider";	// $NON-NLS-1$
	public final static String ICON_ATTRIBUTE = "icon";	// $NON-NLS-1$
	public final static String ID_ATTRIBUTE = "id";	// $NON-NLS-1$
	public final static String CATEGORY_ATTRIBUTE = "category";	// $NON-NLS-1$
	public final static String URL_ATTRIBUTE = "url";	// $NON-NLS-1$
	public final static String EXPORTED_ATTRIBUTE = "exported";	// $NON-NLS-1$

}
