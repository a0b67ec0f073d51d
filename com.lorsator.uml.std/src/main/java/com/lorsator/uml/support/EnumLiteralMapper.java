/*
 * Maps a Java enum field onto a UML literal by copying the field name, attaching the literal to
 * the enumeration and making it public. clear and initialize do nothing, so no state carries over
 * between literals.
 */
package com.lorsator.uml.support;

import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.uml2.model.enumeration.IEnumMapper;

import java.util.HashMap;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.VisibilityKind;

public class EnumLiteralMapper implements IEnumMapper {
    public void clear() {
    }

    public void initialize(IType enumType, IClassifierAnnotation annotation, HashMap literalNodes) {
    }

    public void mapLiteral(Enumeration enumType, EnumerationLiteral literal, IField field) {
        // Only the name, owner and visibility are set; any slots the literal already has are left
        // untouched.
        literal.setName(field.getElementName());
        literal.setEnumeration(enumType);
        literal.setVisibility(VisibilityKind.PUBLIC_LITERAL);
    }
}
