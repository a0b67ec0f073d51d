package com.lorsator.uml.support;

import com.lorsator.uml.util.message.LogManager;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SimpleName;

/**
 * Resolves the constants of an enum declaration against the arguments of its constructors.
 */
public class EnumResolver {
    
    /**
     * Fills the enclosing resolver's constants and constructors maps. Returning false stops
     * descent into each visited node.
     */
    class EnumVisitor extends ASTVisitor {
        
        /**
         * Constructor
         */
        public EnumVisitor() {
        }
        
        /*
         * Records each enum constant by its name
         * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.EnumConstantDeclaration)
         */
        public boolean visit(EnumConstantDeclaration node) {
            SimpleName name = node.getName();
            // Keyed by the constant's identifier. A later constant with the same identifier would
            // replace the earlier entry.
            constants.put(name.getIdentifier(), new EnumConstantEntry(node));
            return false;
        }
        
        /*
         * Records each resolved method keyed by its name and signature
         * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodDeclaration)
         */
        public boolean visit(MethodDeclaration node) {

            IMethodBinding binding = node.resolveBinding();
            // Methods without a resolved binding get no entry.
            if (binding != null) {
                IMethod javaElement = (IMethod) binding.getJavaElement();
                try {
                    // The key is the name plus the JDT signature, so overloaded constructors stay
                    // apart. The constants' getSignature values are looked up against these keys
                    // below.
                    constructors.put(javaElement.getElementName()
                                                + javaElement.getSignature(), node);
                } catch (JavaModelException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }
    
    /** visitor */
    public EnumVisitor visitor = new EnumVisitor();

    /** member names */
    public HashMap memberNames = new HashMap();

    /** constants */
    public HashMap constants = new HashMap();

    /** constructors (constructor-name + signature) */
    public HashMap constructors = new HashMap();

    /** descriptors */
    public List descriptors = new ArrayList();
    
    /**
     * Constructor
     */
    public EnumResolver() {
    }
    
    /**
     * Get the constants as a <code>Map</code>. Each entry in this <code>Map</code> is keyed by the name of the constant
     * and has a value which is a <code>EnumConstantEntry</code>.
     * 
     * A <code>EnumConstantEntry</code> has a <code>Collection</code> of <code>ExpressionSource</code> each of which are
     * used in a given constructor.
     * 
     * @return Map
     * @see EnumConstantEntry
     * @see ExpressionSource
     */
    public Map getConstants() {
        return this.constants;
    }
    
    /**
     * Get the descriptors as a <code>List</code>. Each entry in this <code>List</code> is a <code>MethodSignature</code>.
     * 
     * The <code>MethodSignature</code> has a <code>Collection</code> of <code>TypeBindingHolder</code>.
     * 
     * @return List
     * @see MethodSignature
     * @see TypeBindingHolder
     */
    public List getDescriptors() {
        return this.descriptors;
    }
    
    /**
     * Get the constructors.
     * @return HashMap
     * @see ArgumentTracingVisitor
     */
    public HashMap getConstructors() {
        return this.constructors;
    }

    /**
     * Reset
     */
    public void reset() {
        // Only the maps are cleared. descriptors keeps accumulating across resolve calls.
        this.constants.clear();
        this.constructors.clear();
        this.memberNames.clear();
    }

    /**
     * Resolve the type declaration using the AST resolution process. Declaration is expected to be <code>EnumDeclaration</code>.
     * 
     * @param declaration
     * @param type
     * @param classifierAnnotation
     * @return boolean
     */
    public boolean resolve(EnumDeclaration declaration, IType type,
                           IClassifierAnnotation classifierAnnotation) {

        // A null declaration returns false before any state changes. classifierAnnotation must not
        // be null.
        if (declaration == null) {
            return false;
        }

        // load up the member names redirect (if any specified)
        Iterator iterator = classifierAnnotation.getAttributeAnnotations()
            .iterator();
        while (iterator.hasNext()) {
            IPropertyAnnotation propertyAnnotation = (IPropertyAnnotation) iterator
                .next();
            String memberName = propertyAnnotation.getMemberName();
            String propertyName = propertyAnnotation.getPropertyName();
            // Only annotations that carry both names add a redirect. The redirect replaces traced
            // parameter values with property names below.
            if (memberName != null && propertyName != null) {
                memberNames.put(memberName, propertyName);
            }
        }

        // visit the declaration - this will load up the constants and constructors
        declaration.accept(visitor);
        
        // now trace constructors for arguments/bindings - a map of ArgumentTracingVisitor
        // is also built up which is used to map back constants to constructors
        HashMap visitorMap = new HashMap();
        Iterator iterator2 = constructors.keySet().iterator();
        while (iterator2.hasNext()) {
            String constructorName = (String) iterator2.next();
            MethodDeclaration declaration2 = (MethodDeclaration) constructors
                .get(constructorName);
            // Ordinary methods are in the map too, but only constructors produce descriptors and
            // tracing visitors.
            if (declaration2.isConstructor()) {
                ArgumentTracingVisitor visitor = new ArgumentTracingVisitor(
                    constructors);
                visitor.analyze(declaration2);
                visitorMap.put(constructorName, visitor);
                ArgumentTracingVisitor.ArgumentBinding[] bindings = visitor
                    .getParameterBindings();
                MethodSignature signature = new MethodSignature(
                    constructorName);
                for (int j = 0; j < bindings.length; j++) {
                    TypeBindingHolder holder = new TypeBindingHolder();
                    String value = bindings[j].getValue();
                    // Falls back to the raw traced value when no member-name redirect exists.
                    String mappedValue = (String) memberNames.get(value);
                    if (mappedValue == null) {
                        mappedValue = value;
                    }
                    holder.setName(mappedValue);
                    holder.setBinding(bindings[j].getType());
                    signature.addElement(holder);
                }
                descriptors.add(signature);
            }
        }

        // now map the bindings on the visitors for the constants to the result
        // of the argument binders on the constructors
        iterator2 = constants.keySet().iterator();
        while (iterator2.hasNext()) {
            String type2 = (String) iterator2.next();
            EnumConstantEntry entry = (EnumConstantEntry) constants.get(type2);
            Collection collection = entry.getElements();
            String signature = entry.getSignature();
            // find the resolved constructor via its signature
            ArgumentTracingVisitor argumentVisitor = (ArgumentTracingVisitor) visitorMap
                .get(signature);
            // A constant whose signature matches no traced constructor keeps its argument sources
            // unnamed.
            if (argumentVisitor != null) {
                Object[] objects = collection.toArray();
                ArgumentTracingVisitor.ArgumentBinding[] bindings = argumentVisitor
                    .getParameterBindings();
                // Arguments pair with parameters by position, so the counts must match. A mismatch
                // is only logged and leaves that constant's sources unset.
                if (bindings.length != objects.length) {
                    LogManager.debug("enum resolution: " + bindings.length + " != " + objects.length);
                } else {
                    for (int i = 0; i < objects.length; i++) {
                        ExpressionSource source = (ExpressionSource)objects[i];
                        source.setName(bindings[i].getValue());
                        source.setBinding(bindings[i].getType());
                    }
                }
            }
        }
        
        
        return true;
    }

}
