/*
 * Models a Java type reference for templates. The constructor turns a source-style name into a JDT
 * type signature and splits it into an erased element name, an array dimension and type arguments,
 * and each argument is parsed recursively into its own TemplateType. setName stores the qualified
 * element name, which getQualifiedName reads back through the superclass getter. simpleName is set
 * only when registerImport finds no conflict, and from then on getName and toString print the
 * short form. Argument mutators first replace the shared immutable empty list through checkDirty.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateImportManager;
import com.pelteno.templates.ITemplateType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.jdt.core.Signature;

/** {@inheritDoc} */
public class TemplateType extends TemplateObject implements ITemplateType {

    /** The template's arguments. */
    public Collection templateArguments = Collections.EMPTY_LIST;

    /** The simple named. */
    public String simpleName;

    /** The array dimension */
    public int dimension = 0;

    /** Default constructor */
    private TemplateType(ITemplateContext context) {
        // Used only by parseType to build argument types; the new object has no name until
        // parseType is called on it.
        super(context);
    }

    /** Constructor */
    public TemplateType(ITemplateContext context, String signature) {
        super(context);
        // With isResolved false, a name such as "java.util.List<String>" becomes the unresolved
        // signature "Qjava.util.List<QString;>;", which parseType then takes apart.
        String typeSignature = Signature.createTypeSignature(signature, false);
        parseType(typeSignature);
    }

    /** {@inheritDoc} */
    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    /** {@inheritDoc} */
    public int getDimension() {
        return dimension;
    }

    /** {@inheritDoc} */
    public void setName(String name) {
        this.name = name;
    }

    /** {@inheritDoc} */
    public String getName() {
        // simpleName stays null until registerImport succeeds without a conflict, so before that
        // the qualified name is returned.
        if (simpleName != null) {
            return simpleName;
        }
        return super.getName();
    }

    /** {@inheritDoc} */
    public String getPackageName() {
        String qualifiedName = getQualifiedName();
        // For "java.util.List" this yields "java.util"; a name without a dot, such as "int",
        // yields the empty string.
        int index = qualifiedName.lastIndexOf('.');
        if (index == -1) {
            return "";
        }
        return qualifiedName.substring(0, index);
    }

    /** {@inheritDoc} */
    public String getQualifiedName() {
        return super.getName();
    }

    /** {@inheritDoc} */
    public void setTemplateArguments(Collection newArguments) {
        this.templateArguments = newArguments;
    }

    /** {@inheritDoc} */
    public Collection getTemplateArguments() {
        return templateArguments;
    }

    /** {@inheritDoc} */
    public boolean isTemplateArgumentsEmpty() {
        return templateArguments.isEmpty();
    }

    /** {@inheritDoc} */
    public boolean addAllTemplateArguments(Collection newArguments) {
        // checkDirty must come first because Collections.EMPTY_LIST is immutable, and adding to it
        // would throw UnsupportedOperationException.
        checkDirty();
        return templateArguments.addAll(newArguments);
    }

    /** {@inheritDoc} */
    public boolean addTemplateArguments(ITemplateType newArgument) {
        checkDirty();
        return templateArguments.add(newArgument);
    }

    /** {@inheritDoc} */
    public void clearTemplateArguments() {
        checkDirty();
        templateArguments.clear();
    }

    /** {@inheritDoc} */
    public boolean containsAllTemplateArguments(Collection arguments) {
        return templateArguments.containsAll(arguments);
    }

    /** {@inheritDoc} */
    public boolean containsTemplateArguments(ITemplateType argument) {
        return templateArguments.contains(argument);
    }

    /** {@inheritDoc} */
    public boolean equals(Object obj) {
        // Only qualified names are compared, so "List", "List<String>" and "List[]" with the same
        // element name are all equal, whatever the ITemplateType implementation.
        if (!(obj instanceof ITemplateType)) {
            return false;
        }
        ITemplateType another = (ITemplateType) obj;
        return getQualifiedName().equals(another.getQualifiedName());
    }

    /** {@inheritDoc} */
    public int hashCode() {
        // Kept consistent with equals, which lets hash-based import sets collapse types that share
        // a qualified name.
        return getQualifiedName().hashCode();
    }

    /** {@inheritDoc} */
    public void registerImport(ITemplateImportManager manager) {
        String qualifiedName = super.getName();
        // register the new import if doesn't exist
        boolean conflict = manager.hasConflitImport(this);
        if (!conflict) {
            // For example "java.util.Map" gives "Map".
            this.simpleName = Signature.getSimpleName(qualifiedName);
            manager.addImports(this);
        }
        // register the template arguments
        Iterator iterator = templateArgumentsIterator();
        while (iterator.hasNext()) {
            ITemplateType arg = (ITemplateType) iterator.next();
            arg.registerImport(manager);
        }
    }

    /** {@inheritDoc} */
    public boolean removeTemplateArguments(ITemplateType oldArgument) {
        checkDirty();
        return templateArguments.remove(oldArgument);
    }

    /** {@inheritDoc} */
    public Iterator templateArgumentsIterator() {
        return templateArguments.iterator();
    }

    /** {@inheritDoc} */
    public int templateArgumentsSize() {
        return templateArguments.size();
    }

    /** {@inheritDoc} */
    public ITemplateType[] templateArgumentsToArray() {
        ITemplateType[] result = new ITemplateType[templateArguments.size()];
        return (ITemplateType[]) templateArguments.toArray(result);
    }

    /** {@inheritDoc} */
    public ITemplateType[] templateArgumentsToArray(ITemplateType[] types) {
        return (ITemplateType[]) templateArguments.toArray(types);
    }

    /** Replace the default empty arguments */
    public void checkDirty() {
        // This is an identity check against the shared constant. After the first mutation the
        // arguments live in a private ArrayList, and a collection installed by
        // setTemplateArguments is left as it is.
        if (templateArguments == Collections.EMPTY_LIST) {
            templateArguments = new ArrayList();
        }
    }

    /**
     * Resets current context to fit the given signature
     * 
     * @param typeSignature
     *            the type signature
     */
    public void parseType(String typeSignature) {
        // the array count
        int dimension = Signature.getArrayCount(typeSignature);
        // the name of this type
        String erasuredTypeSignature = Signature.getTypeErasure(typeSignature);
        // Erasure drops the type arguments and getElementType drops the array brackets, so
        // "[QList<QString;>;" becomes "QList;" and then "List" after Signature.toString.
        String elementTypeSignature = Signature
            .getElementType(erasuredTypeSignature);
        // resolve the type
        elementTypeSignature = Signature.toString(elementTypeSignature);

        setName(elementTypeSignature);
        setDimension(dimension);
        // deals with the arguments
        String[] arguments = Signature.getTypeArguments(typeSignature);
        // Arguments are appended to any already present, so calling parseType twice on one object
        // accumulates them.
        for (int i = 0; i < arguments.length; i++) {
            String typeArgumentSignature = arguments[i];
            // add the type arguments
            TemplateType argument = new TemplateType(this.context);
            argument.parseType(typeArgumentSignature);
            addTemplateArguments(argument);
        }
    }

    /** {@inheritDoc} */
    public String toString() {
        // Uses the short name once registerImport has succeeded without conflict, else the
        // qualified name.
        StringBuffer buffer = new StringBuffer(getName());
        // Before any import registration, a Map with two arguments and dimension 1 prints as
        // "java.util.Map<java.lang.String, java.lang.Integer>[]".
        if (!isTemplateArgumentsEmpty()) {
            buffer.append('<');
            Iterator iterator = templateArgumentsIterator();
            while (iterator.hasNext()) {
                buffer.append(iterator.next());
                if (iterator.hasNext()) {
                    buffer.append(", ");
                }
            }
            buffer.append('>');
        }
        for (int i = 0; i < dimension; i++) {
            buffer.append("[]");
        }
        return buffer.toString();
    }

}
