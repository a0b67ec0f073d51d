/*
 * Holds the names of stereotypes and their attributes for the Java profile, the vendor profile and
 * the standard dependency stereotypes. A qualified stereotype name is built by joining a profile
 * prefix ending in "::" with a short name. For example, JAVA_PROFILE_PREFIXE plus "Transient"
 * gives "JavaProfile::Transient". The short names stay available for lookups that need them
 * unqualified. Constants ending in _name hold an attribute name that belongs to the stereotype
 * declared beside them.
 */
package com.pelteno.uml2.helpers;

/**
 * Contains additional static information about the profile .
 */
public interface IStereotypeConstants {

	// Java profile stereotypes
	public static final String JAVA_PROFILE_NAME = "JavaProfile";
	/**
	 * This prefix turns a short Java profile stereotype name into its qualified form, using the
	 * UML namespace separator "::".
	 */
	public static final String JAVA_PROFILE_PREFIXE = "JavaProfile::";

	// MultidimensionalArray

	public static final String MULTI_DIMENSION_NAME = "MultidimensionalArray";
	public static final String MultidimensionalArrayStereotype = JAVA_PROFILE_PREFIXE + MULTI_DIMENSION_NAME;
	public static final String MultidimensionalArray_name = "dimension";

	// Transient
	public static final String TRANSIENT_NAME = "Transient";
	public static final String TransientStereotype = JAVA_PROFILE_PREFIXE + TRANSIENT_NAME;

	public static final String JAVA_TYPE_NAME = "JavaType";
	public static final String JavaTypeStereotype = JAVA_PROFILE_PREFIXE + JAVA_TYPE_NAME;
	public static final String JavaType_name = "value";

	// Native

	public static final String NATIVE_NAME = "Native";
	public static final String NativeStereotype = JAVA_PROFILE_PREFIXE + NATIVE_NAME;

	// Volatile

	public static final String VOLATILE_NAME = "Volatile";
	public static final String VolatileStereotype = JAVA_PROFILE_PREFIXE + VOLATILE_NAME;

	// Deprecated

	public static final String DEPRECATED_NAME = "Deprecated";
	public static final String DeprecatedStereotype = JAVA_PROFILE_PREFIXE + DEPRECATED_NAME;

	// UserDefined

	public static final String USER_DEFIEND_NAME = "UserDefined";
	public static final String UserDefinedStereotype = JAVA_PROFILE_PREFIXE + USER_DEFIEND_NAME;

	// AutoDetected

	public static final String AUTO_DETECTED_NAME = "AutoDetected";
	public static final String AutoDetectedStereotype = JAVA_PROFILE_PREFIXE + AUTO_DETECTED_NAME;

	// Property

	public static final String PROPERTY_NAME = "Property";
	public static final String Property_name = "name";
	public static final String PropertyStereotype = JAVA_PROFILE_PREFIXE + PROPERTY_NAME;

	// vendor profile

	public static final String LORSATOR_PROFILE_NAME = "Lorsator";
	/**
	 * The vendor profile prefix qualifies the Import, Access and Realization names the same way
	 * JAVA_PROFILE_PREFIXE does for the Java profile.
	 */
	public static final String LORSATOR_PROFILE_PREFIXE = "Lorsator::";

	public static final String IMPORT_NAME = "Import";
	public static final String ACCESS_NAME = "Access";

	/**
	 * This name is joined with "Meta::" below rather than with the vendor prefix.
	 */
	public static final String IMPLEMENTTATION_NAME = "Implementation";

	public static final String REALIZATION_NAME = "Realization";

	public static final String Lorsator__Import = LORSATOR_PROFILE_PREFIXE + IMPORT_NAME;
	public static final String Lorsator__Access = LORSATOR_PROFILE_PREFIXE + ACCESS_NAME;

	// Meta::Implementation
	public static final String Meta__Implemnetation = "Meta::" + IMPLEMENTTATION_NAME;
	// realization stereotype
	public static final String Lorsator__Realization = LORSATOR_PROFILE_PREFIXE + REALIZATION_NAME;

	// dependency stereotypes

	public static final String Standard__Call = "Standard::Call";

	/**
	 * The dependency stereotypes are written out as complete qualified strings from the Standard,
	 * Basic and Meta profiles rather than built from a prefix constant.
	 */
	public static final String Basic__Create = "Basic::Create";

	public static final String Meta__Derive = "Meta::derive";

	public static final String Standard__Instantiate = "Standard::Instantiate";

	public static final String Basic__Refine = "Basic::Refine";

	public static final String Standard__Send = "Standard::Send";

	public static final String Basic__Trace = "Basic::Trace";

}
