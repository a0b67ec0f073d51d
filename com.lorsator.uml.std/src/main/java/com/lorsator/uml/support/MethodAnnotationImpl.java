/*
 * Describes a Java method for the UML model: its operation kind, whether it accesses a property,
 * that property's attribute annotation and the array dimension of its return type. Kind and
 * accessor status are worked out on every call from the bound IMethod and the property information
 * of AbstractMemberAnnotation. The dimension is read from the signature until setDimension stores
 * a value of its own and marks the annotation dirty.
 */
package com.lorsator.uml.support;

import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.java.annotations.OperationKind;

import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Annotation of a method. A method whose Javadoc names a property (uml.property name="...") is
 * an accessor of that property's attribute.
 */
public class MethodAnnotationImpl extends AbstractMemberAnnotation implements IMethodAnnotation {

    /**
     * Array dimension of the return type once set; until then it is read from the method's
     * signature.
     */
    private Integer dimension;

    /**
     * A method annotation read on its own; the parent classifier annotation is set afterwards
     * with setParent.
     */
    public MethodAnnotationImpl(IJavaBinding javaBinding) {
        super(null, javaBinding);
    }

    public MethodAnnotationImpl(IModelAnnotation parent, IJavaBinding javaBinding) {
        super(parent, javaBinding);
    }

    public MethodAnnotationImpl(IModelAnnotation parent, IJavaBinding javaBinding, List parameters) {
        super(parent, javaBinding);
    }

    /**
     * Constructor for a Java constructor; getter or setter for an accessor whose name starts with
     * get or is, or with set; normal otherwise.
     */
    public OperationKind getKind() {
        // Without a binding, or with an element that is not a method, the kind is always normal.
        IJavaElement element = getJavaBinding() == null ? null : getJavaBinding().getElement();
        if (element instanceof IMethod) {
            IMethod method = (IMethod) element;
            try {
                if (method.isConstructor()) {
                    return OperationKind.CONSTRUCTOR_LITERAL;
                }
            } catch (JavaModelException e) {
                // the method is not readable: it is taken for a normal one
            }
            // Only accessors are sorted by name, so a getName method whose Javadoc names no
            // property stays normal. The prefix test is plain: accessors named isolate or settle
            // count as getter and setter.
            if (isAccessor()) {
                String name = method.getElementName();
                if (name.startsWith("get") || name.startsWith("is")) {
                    return OperationKind.GETTER_LITERAL;
                }
                if (name.startsWith("set")) {
                    return OperationKind.SETTER_LITERAL;
                }
            }
        }
        return OperationKind.NORMAL_LITERAL;
    }

    public boolean isAccessor() {
        return isExistingProperty();
    }

    /**
     * The attribute annotation of the property this method accesses, found in the parent
     * classifier annotation; null for a method that is no accessor.
     */
    public IPropertyAnnotation getAttribute() {
        // Needs both a property and a classifier parent; a method read with the one-argument
        // constructor and not yet given a parent gets null.
        if (!isAccessor() || !(getParent() instanceof IClassifierAnnotation)) {
            return null;
        }
        // The lookup uses the property name from the Javadoc, not the method name.
        return ((IClassifierAnnotation) getParent()).findAttributeAnnotation(getPropertyName());
    }

    public int getDimension() {
        if (dimension == null) {
            // For a member type signature of [[I, an int[][], getArrayCount gives 2; with no
            // binding the dimension is 0.
            String signature = getJavaBinding() == null ? null : getMemberTypeSignature();
            return signature == null ? 0 : Signature.getArrayCount(signature);
        }
        return dimension.intValue();
    }

    public void setDimension(int newDimension) {
        // Comparing with the current value, computed or stored, avoids marking the annotation
        // dirty when nothing changes, e.g. setting 2 on a method returning int[][].
        if (getDimension() == newDimension) {
            return;
        }
        setDirty(true);
        // From here on the stored value wins over the signature, even if the method's return type
        // changes.
        dimension = Integer.valueOf(newDimension);
    }

    public int getType() {
        return 5;
    }
}
