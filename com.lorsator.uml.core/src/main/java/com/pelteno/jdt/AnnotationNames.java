package com.pelteno.jdt;

/**
 * Names shared by the classes that read and write the UML Javadoc annotations.
 */
public interface AnnotationNames {

	/**
	 * The names, without the leading '@', of the Javadoc tags that hold the UML information of a
	 * Java element: the tags the annotation classes read and write. JavadocHelper sorts this array
	 * in place once, then searches it.
	 */
	String[] UML_TAGS = { "uml.property", "uml.association", "uml.associationEnd",
			"uml.associationStereotype", "uml.dependency", "uml.dependencyStereotype", "uml.stereotype" };
}
