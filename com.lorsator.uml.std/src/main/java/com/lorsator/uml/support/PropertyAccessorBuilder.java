/*
 * Builds an accessor method for a property. The builder keeps the property builder and a container
 * flag given at construction. It adds a container tag to the comment unless the accessor is an
 * n-ary container, meaning an n-ary multiplicity combined with either an abstract method or an
 * association end that allows a default.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.model.builders.IAccessorBuilder;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;

import java.util.Set;

public class PropertyAccessorBuilder extends MethodBuilder implements IAccessorBuilder {
    public IPropertyBuilder propertyBuilder;
    public boolean container;

    public PropertyAccessorBuilder(ClassifierEditModel owner,
                                   IPropertyBuilder propertyBuilder,
                                   boolean container) {
        super(owner);
        this.propertyBuilder = propertyBuilder;
        this.container = container;
    }

    public IPropertyBuilder getPropertyBuilder() {
        return propertyBuilder;
    }

    /**
     * Returns the container flag exactly as passed to the constructor.
     */
    public boolean collectSignatureNames() {
        return this.container;
    }

    @Override
    public String getCommentText(Set annotations) {
        // The caller's set is changed in place: a property with single multiplicity gets the
        // container tag before the base comment is built.
        if (!this.isNaryContainer()) {
            annotations.add("container");
        }

        return super.getCommentText(annotations);
    }

    public boolean isAssociationEnd(IPropertyBuilder b) {
        // Plain property builders are never association ends here; association-end builders count
        // only when they allow a default.
        if (b instanceof IAssociationEndBuilder) {
            return ((IAssociationEndBuilder)b).isAllowedDefault();
        }

        return false;
    }

    /**
     * True only for an n-ary multiplicity where either isAbstract holds or the property is a
     * qualified association end.
     */
    public boolean isNaryContainer() {
        IPropertyBuilder propertyBuilder = getPropertyBuilder();
        // A null multiplicity makes the result false.
        if (propertyBuilder.getMultiplicity() != null
                && propertyBuilder.getMultiplicity().isNary()) {

            if (isAbstract() || isAssociationEnd(propertyBuilder)) {
                return true;
            }
        }

        return false;
    }
}
