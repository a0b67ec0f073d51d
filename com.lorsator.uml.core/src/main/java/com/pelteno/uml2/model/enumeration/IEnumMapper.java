/*
 * Declares a mapper from a Java enum type to a UML Enumeration: set up with the type, its
 * annotation and a field map, map literals from fields, and clear.
 */
package com.pelteno.uml2.model.enumeration;

import com.pelteno.java.annotations.IClassifierAnnotation;

import java.util.HashMap;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;

public interface IEnumMapper {

	void initialize(IType jenum, IClassifierAnnotation enumAnnot, HashMap fields);

	void mapLiteral(Enumeration enumeration, EnumerationLiteral literal, IField field);

	void clear();
}
