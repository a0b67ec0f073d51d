/*
 * Extends annotation-to-UML mapping to type members: property, method, association and
 * association-end annotations are applied to UML properties, operations and associations. The
 * association-end methods receive the ends that already exist, so an implementation can reuse one
 * of them instead of creating a new end.
 */
package com.pelteno.uml2.model;

import com.pelteno.java.annotations.IAssociationAnnotation;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;

import java.util.List;

import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

public interface IJavaTypeAnnotation2UML extends IJavaAnnotation2UML
{
    /**
     * Applies an attribute annotation to the given UML property.
     */
    public void java2UMLAttribute(IPropertyAnnotation attribute,
            Property property);

    public void java2UMLMethod(IMethodAnnotation methodAnnotaiton,
            Operation operation);

    /**
     * Model the related role of a link
     */
    public void java2UMLNewAssociationEnd(IAssociationEndAnnotation annotation, List existing);

    /**
     * Model a link member end
     */
    public void java2UMLAssociationEnd(
            IAssociationEndAnnotation annotation, List associationEnds, Property sugggested);

    /**
     * Applies an association annotation to the given association that already exists.
     */
    public void java2UMLAssociation(IAssociationAnnotation annotation,
            Association existing);

}
