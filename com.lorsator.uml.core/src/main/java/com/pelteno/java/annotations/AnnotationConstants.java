/*
 * Shared integer and string constants for the annotation package: three small code groups whose
 * values overlap from one group to the next, a set of annotation type codes, and two fixed
 * strings.
 */
package com.pelteno.java.annotations;

/**
 * Tools constants.
 */
public interface AnnotationConstants
{
    // Actions
    public static final int ADD_ONLY = 1;
    public static final int FROZEN = 2;
    public static final int CHANGEABLE = 3;
    
    /**
     * Values 1 and 2 repeat those of ADD_ONLY and FROZEN, so a code is only meaningful within the
     * group it is read from.
     */
    public static final int UNORDERED = 1;
    public static final int ORDERED = 2;
        
    public static final int NONE = 0;
    public static final int SHARED = 1;
    public static final int COMPOSITE = 2;
    
    // Annotation type
    public static final int NONE_ANNOTATION = 0;
    /**
     * Annotation type codes run from 0 to 6, and each is distinct within this group.
     */
    public static final int PROPERTY_ANNOTATION = 1;
    public static final int CLASS_ANNOTATION = 2;
    public static final int ASSOCIATION_END_ANNOTATION = 3;
    public static final int ASSOCIATION_ANNOTATION = 4;
    public static final int METHOD_ANNOTATION = 5;
    public static final int PACKAGE_ANNOTATION = 6;
    
    public static final String UML_TAG = "@uml";
    public static final String PACKAGE_INFO_FILE = "package-info.java";
}
