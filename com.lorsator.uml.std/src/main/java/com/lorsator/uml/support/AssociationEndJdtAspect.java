/*
 * Adds UML-side syncing to the association-end AOP handling. redo copies the Java annotation onto
 * navigable ends before the superclass redo runs. validate first folds a separate association
 * property into the builder's own UML property. It then pushes the builder's navigability,
 * read-only and aggregation flags onto that property before the superclass validation.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.jdt.AssociationEndAOP;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.uml2.helpers.HelperFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class AssociationEndJdtAspect extends AssociationEndAOP {

    public AssociationEndJdtAspect(IAssociationEndBuilder target) {
        super(target);
    }

    public AssociationEndJdtAspect(IAssociationEndBuilder target,
                                   CompilationUnitModifier modifier) {
        super(target, modifier);
    }

    @Override
    public void redo(IProgressMonitor monitor) throws JavaModelException {
        // When the operation is skipped, both this sync and the superclass update are skipped.
        if (shouldSkip()) {
            return;
        }

        IAssociationEndBuilder b = (IAssociationEndBuilder)getBuilder();
        IAssociationEndAnnotation annotation = (IAssociationEndAnnotation)b.getAnnotation();

        // Only navigable ends get their annotation applied to the Property; non-navigable ends go
        // straight to the superclass redo.
        if (b.isNavigable()) {
            Property p = (Property)b.getUmlElement();
            JavaAnnotationSync.applyAnnotation(b.getProject(), p, annotation, monitor);
        }
        super.redo(monitor);
    }

    @Override
    public void validate(IProgressMonitor monitor) throws JavaModelException {
        if (shouldSkip()) {
            return;
        }

        IAssociationEndBuilder b = (IAssociationEndBuilder)getBuilder();

        Property owned = (Property)b.getUmlElement();
        Property association = b.getProperty();

        // The merge runs only when the builder reports a distinct association property. owned
        // takes that property's type and takes its place in the member ends. It is also put either
        // among the association's owned ends or among the attributes of the opposite end's type.
        // Then the replaced property is destroyed. The property must belong to an association, and
        // in the else branch its opposite must exist.
        if (owned != association && association != null) {
            owned.setType(association.getType());

            Association as = association.getAssociation();
            Property opp = HelperFactory.property.getOpposite(association);

            if (as.getMemberEnds().contains(association)) {
                as.getMemberEnds().remove(association);
                as.getMemberEnds().add(owned);
            }

            if (as.getOwnedEnds().contains(association)) {
                as.getOwnedEnds().remove(association);
                as.getOwnedEnds().add(owned);
            } else {
                Type t = opp.getType();
                HelperFactory.type.getOwnedAttributes(t).add(owned);
            }

            // Destroyed only after owned has replaced it in both end lists, so the association is
            // never left without this end.
            association.destroy();
        }

        // These three setters run whether or not a merge happened, so the UML property always
        // mirrors the builder's current flags before super.validate.
        HelperFactory.association.setNavigable(owned, b.isNavigable());
        owned.setIsReadOnly(b.isReadOnly2());
        owned.setAggregation(b.getAggregationKind());

        super.validate(monitor);
    }

}
