/*
 * Static helpers that link a classifier's UML properties and operations to the Java members they
 * map to, looked up through UMLModelHelper for a given project. The operation filters split a
 * classifier's operations by whether each mapped method is among the members the code manager
 * collects for the edit model's Java type. The property helpers find the nearest enclosing
 * classifier and the Java name of a mapped field. They also merge the property's access flags with
 * those of same-named methods, which getPropertyVisibility turns into a UML visibility. The class
 * holds no state.
 */
package com.lorsator.uml.uml2.model;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.VisibilityKind;

public class PropertyHelper {
    
	/**
     * Return the operations of the classifier that are mapped to methods of
     * its java type
     * 
     * @param classifierModel
     * @return
     */
    public static Collection getOperationsOfType (ClassifierEditModel classifierModel) {
    	// The edit model's element is cast to IType. A null type yields an empty set, and so does
    	// a type with no collected members.
    	IType javaType = (IType) classifierModel.getModelElement();
    	if (javaType == null) {
    		return Collections.EMPTY_SET;
    	}
    	Collection typeMethods = PointsFactory.getJavaCodeManager().collectTypeMembers(javaType);
    	if (typeMethods.isEmpty()) {
    		return Collections.EMPTY_SET;
    	}
    	IProject umlProject = classifierModel.getProject();
    	Collection operations = HelperFactory.type.getOwnedOperations((Classifier) classifierModel.getUmlElement());
    	Collection result = new ArrayList();
    	// Operations with no mapped Java member are skipped, so the result holds only operations
    	// backed by one of the type's collected members.
    	for (Iterator i = operations.iterator(); i.hasNext();) {
    		Operation operation = (Operation)i.next();
    		IMethod method = (IMethod) UMLModelHelper.findJavaMember(umlProject, operation);
    		if (method != null && typeMethods.contains(method)) {
    			result.add(operation);
    		}
    	}
    	return result;
    }
    
    /**
     * Verify that the property has an association attached to it
     * 
     * @param property
     * @return
     */
    public static boolean hasAssociation(IProject umlProject, Property property) {
    	if (property == null) {
    		return false;
    	}
    	return property.getAssociation() != null;
    }

    /**
     * Verify if the attribute named after the operation's java method has an
     * association
     * 
     * @param context
     * @param operation
     * @return
     */
    public static boolean isAttributeAccessor(IProject umlProject, Classifier context, Operation operation) {
        IMethod method = (IMethod) UMLModelHelper.findJavaMember(umlProject, operation);
        if (method != null) {
            // The attribute name is derived from the method by JavaModelHelper.getPropertyName. It
            // is looked up with a null type, so it matches by name alone. No mapped method, or no
            // attribute of that name, gives false.
            String targetAttribute = JavaModelHelper.getPropertyName(method);
            Property property = context.getAttribute(targetAttribute, null);
            return hasAssociation(umlProject, property);
        }
        return false;
    }    
    
    /**
     * Return the owning classifier of the porperty
     * 
     * @param property
     * @return
     */
    public static Type getOwningType(Property property) {
        // Walks up the namespace chain from the property's own namespace and returns the first
        // Classifier met, or null if the chain ends without one.
        Namespace owner = property.getNamespace();
        do {
            if (owner instanceof Classifier) {
            	return (Type)owner;
            }
            owner = owner.getNamespace();
        } while (owner != null);
        return null;
    }
    
    /**
     * Return the java name of the field/property.
     * 
     * @param property
     * @return
     */
    public static String getPropertyJavaName (IProject umlProject, Property property) {
    	// A mapped field gives the code manager's member source for that field; otherwise the UML
    	// property's own name is returned.
    	IField field = (IField) UMLModelHelper.findJavaMember(umlProject, property);
    	if (field != null) {
    		return PointsFactory.getJavaCodeManager().getMemberSource((IMember) field);
    	}
    	return property.getName();
    }
    
    /**
     * Return the visiblity settings that correspond to the specified property
     * 
     * @param property
     * @return
     */
    public static VisibilityKind getPropertyVisibility (IProject umlProject, Property property) {
    	return UMLModelHelper.getVisibilityKind(getEffectiveModifiers(umlProject, property));
    }  
    
    /**
     * Get the java modifiers set on the overloaded methods
     * 
     * @param element
     * @return
     */
    public static int getAttributeModifiers(AttributeEditModel element) {
        return getEffectiveModifiers(element.getProject(), (Property)element.getRepresentedElement());
    }

    /**
     * Starts from the property's own Java member flags and lowers them to the smallest access flag
     * found on existing methods of the owning Java type that share the property's name. With no
     * owning classifier, no existing Java type, or a JavaModelException, the property's own flags
     * are returned.
     */
    public static int getEffectiveModifiers(IProject umlProject, Property property) {
        Type type = getOwningType(property);
        if (type != null) {
            IType javaType = UMLModelHelper.findJavaType(umlProject, type);
            if (javaType != null && javaType.exists()) {
                final String attributeName = property.getName();
                Collection methods = PointsFactory.getJavaCodeManager().collectNamedMembers(
                		javaType, attributeName);
                try {
					int value = UMLModelHelper.getJavaMemberFlags(property);
					for (Iterator i = methods.iterator(); i.hasNext();) {
					    IMethod method = (IMethod)i.next();
					    if (!method.exists()) {
					        continue;
					    }
					    // Masking keeps the low byte, and only values 1 to 7 pass. A public static
					    // method (1 | 8 = 9) is therefore ignored, while a plain public method (1)
					    // lowers a protected value (4) to 1.
					    final int flags = method.getFlags() & 0xFF;
					    // only the access flags (public, private, protected) are compared
					    if (flags > 0 && flags < 8) {
					        if (flags < value) {
					            value = flags;
					        }
					    }
					}
					return value;
				} catch (JavaModelException e) {
					LogManager.error(e);
				}
            }
        }
        return UMLModelHelper.getJavaMemberFlags(property);
    }

    /**
     * Select the operations whose java method is not one of the type's methods
     * 
     * @param classifierModel
     * @param operations
     * @return
     */
    public static Collection filterNonJavaOperations(ClassifierEditModel classifierModel, Collection operations) {
    	// Unlike getOperationsOfType, a missing Java type or an empty member set returns the given
    	// collection itself rather than an empty one.
    	IType javaType = (IType) classifierModel.getModelElement();
    	if (javaType == null) {
    		return operations;
    	}
    	Collection typeMethods = PointsFactory.getJavaCodeManager().collectTypeMembers(javaType);
    	if (typeMethods.isEmpty()) {
    		return operations;
    	}
    	IProject umlProject = classifierModel.getProject();
    	Collection onlyUMLOperations = new ArrayList();
    	// Operations with no mapped method are dropped too, so the result keeps only operations
    	// mapped to a method outside the type's collected members.
    	for (Iterator i = operations.iterator(); i.hasNext();) {
    		Operation operation = (Operation)i.next();
    		IMethod method = (IMethod) UMLModelHelper.findJavaMember(umlProject, operation);
    		if (method != null && !typeMethods.contains(method)) {
    			onlyUMLOperations.add(operation);
    		}
    	}
    	return onlyUMLOperations;
    }

}
