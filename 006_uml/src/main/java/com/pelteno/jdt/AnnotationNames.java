package com.pelteno.jdt;

/**
 * Names shared by the classes that read and write the UML Javadoc annotations. Implementing it
 * adds no member: the annotation classes name their tags ("uml.property", "uml.dependency", ...)
 * where they read and write them.
 */
public interface AnnotationNames {
}
