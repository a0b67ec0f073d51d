/*
 * Places UML elements into a target namespace by adding them to the containment list that fits the
 * namespace's metaclass, and resolves namespace paths written into names with '$'. The
 * NamedElement overload is the entry point: it checks the element's metaclass and dispatches to a
 * typed overload. Each typed overload checks the namespace's metaclass and throws
 * UnsupportedOperationException, carrying that metaclass name, for a kind it has no branch for.
 * getNamespace and findRootNamespace only read the model.
 */
package com.lorsator.uml.diagram;

import com.pelteno.uml2.helpers.INamespaceHelper;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.UMLPackage;

public class NamespaceHelper implements INamespaceHelper {

	
	/**
	 * Actions are accepted only under an Activity and are left where they are; nothing is added to
	 * the activity's node list here.
	 */
	public void setNamespace(Action action, Namespace namespace) {
		if (UMLPackage.eINSTANCE.getActivity().isInstance(namespace)){
			// accepted without changes
		}
		else
			throw new UnsupportedOperationException(namespace.eClass().getName());
	}

	
	public void addNode (ActivityNode node, Namespace namespace) {
		if (UMLPackage.eINSTANCE.getActivity().isInstance(namespace)){
			((Activity)namespace).getNodes().add(node);
		}
		else
			throw new UnsupportedOperationException(namespace.eClass().getName());
	}	
	
	public void addEdge (ActivityEdge edge, Namespace namespace) {
		if (UMLPackage.eINSTANCE.getActivity().isInstance(namespace)){
			((Activity)namespace).getEdges().add(edge);
		}
		else
			throw new UnsupportedOperationException(namespace.eClass().getName());
	}
	
	/**
	 * Interfaces and classes take the classifier as a nested classifier; under an Enumeration it
	 * is added to the owned members of the enumeration's nearest package instead.
	 */
	public void setNamespace(Classifier classifier, Namespace namespace) {		
		if (UMLPackage.eINSTANCE.getInterface().isInstance(namespace))
			((Interface)namespace).getNestedClassifiers().add(classifier);
		else if (UMLPackage.eINSTANCE.getClass_().isInstance(namespace))
			((org.eclipse.uml2.uml.Class)namespace).getNestedClassifiers().add(classifier);
		else if (UMLPackage.eINSTANCE.getPackage().isInstance(namespace)) {
			// The contains check stops a classifier the package already owns from being added a
			// second time.
			if (!((org.eclipse.uml2.uml.Package)namespace).getOwnedTypes().contains(classifier))
				((org.eclipse.uml2.uml.Package)namespace).getOwnedTypes().add(classifier);
		}
		else if (UMLPackage.eINSTANCE.getEnumeration().isInstance(namespace))
			((Namespace)namespace.getNearestPackage()).getOwnedMembers().add(classifier);
		else
			throw new UnsupportedOperationException(namespace.eClass().getName());		
	}
	
	/**
	 * Branch order matters: a Class is also a StructuredClassifier, so classes take the Class
	 * branch and only other structured classifiers reach the last branch; an Enumeration is a
	 * DataType and takes the DataType branch.
	 */
	public void setNamespace(Property property, Namespace namespace) {
		EClass eClass = namespace.eClass();
		if (UMLPackage.eINSTANCE.getInterface().isInstance(namespace))
			((Interface)namespace).getOwnedAttributes().add(property);
		else if (UMLPackage.eINSTANCE.getClass_().isInstance(namespace))
			((org.eclipse.uml2.uml.Class)namespace).getOwnedAttributes().add(property);
		else if (UMLPackage.eINSTANCE.getSignal().isInstance(namespace))
			((Signal)namespace).getOwnedAttributes().add(property);
		else if (UMLPackage.eINSTANCE.getDataType().isInstance(namespace))
			((DataType)namespace).getOwnedAttributes().add(property);
		else if (UMLPackage.eINSTANCE.getStructuredClassifier().isInstance(namespace))
			((StructuredClassifier)namespace).getOwnedAttributes().add(property);		
		else
			throw new UnsupportedOperationException(eClass.getName());
	}
	
	/**
	 * Interfaces, classes and data types receive the operation in their owned operations; a
	 * namespace kind with no branch throws.
	 */
	public void setNamespace(Operation operation, Namespace namespace) {
		EClass eClass = namespace.eClass();
		if (UMLPackage.eINSTANCE.getInterface().isInstance(namespace))
			((Interface)namespace).getOwnedOperations().add(operation);
		else if (UMLPackage.eINSTANCE.getClass_().isInstance(namespace))
			((org.eclipse.uml2.uml.Class)namespace).getOwnedOperations().add(operation);
		else if (UMLPackage.eINSTANCE.getSignal().isInstance(namespace))
			((Signal)namespace).getOwnedAttributes().add((Property)operation);
		else if (UMLPackage.eINSTANCE.getDataType().isInstance(namespace))
			((DataType)namespace).getOwnedOperations().add(operation);
		else
			throw new UnsupportedOperationException(eClass.getName());
	}	
	
	public void setNamespace(EnumerationLiteral literal, Namespace namespace) {
		EClass eClass = namespace.eClass();
		if (UMLPackage.eINSTANCE.getEnumeration().isInstance(namespace))
			((Enumeration)namespace).getOwnedLiterals().add(literal);
		else
			throw new UnsupportedOperationException(eClass.getName());		
	}
	
	
	/**
	 * The order of checks picks the handler: Action is tested before ActivityNode, so actions go
	 * to the Action overload and are never passed to addNode. A NamedElement that matches none of
	 * the earlier kinds is added to the packaged elements, with namespace cast to Package. A null
	 * element matches no isInstance check and is ignored.
	 */
	public void setNamespace(NamedElement element, Namespace namespace) {		
		if (UMLPackage.eINSTANCE.getProperty().isInstance(element)) {
			setNamespace((Property)element, namespace);
		}
		else if (UMLPackage.eINSTANCE.getEnumerationLiteral().isInstance(element)) {
			setNamespace((EnumerationLiteral)element, namespace);
		}
		else if (UMLPackage.eINSTANCE.getOperation().isInstance(element)) {
			setNamespace((Operation)element, namespace);
		}
		else if (UMLPackage.eINSTANCE.getClassifier().isInstance(element)) {
			setNamespace((Classifier)element, namespace);
		}
		else if (UMLPackage.eINSTANCE.getAction().isInstance(element)) {
			setNamespace((Action)element, namespace);
		}
		else if (UMLPackage.eINSTANCE.getActivityNode().isInstance(element)) {
			addNode((ActivityNode)element, namespace);
		}		
		else if (UMLPackage.eINSTANCE.getActivityEdge().isInstance(element)) {
			addEdge((ActivityEdge)element, namespace);
		}
		else if (UMLPackage.eINSTANCE.getNamedElement().isInstance(element)) {
			((org.eclipse.uml2.uml.Package)namespace).getPackagedElements().add((PackageableElement)element);
		}
	}
	
	
	/**
	 * Resolves the namespace that a '$'-joined name points to, starting from the element's owning
	 * namespace. A null name, or one without '$', returns that owning namespace; a lookup that
	 * finds nothing or a non-namespace returns null. Example: for "Outer$Inner" the prefix is
	 * "Outer", the loop is skipped, and "Outer" is looked up in the owning namespace.
	 */
	public Namespace getNamespace(NamedElement element) {
		Namespace namespace = element.getNamespace();
        String elementName = element.getName();
        if (elementName != null) {
            // Despite its name this is the last '$', so everything before it forms the prefix.
            int firstMarkerIndex = elementName.lastIndexOf('$');
            if (firstMarkerIndex != -1) {
                String prefix = elementName.substring(0, firstMarkerIndex);
                int begin = 0;
                int end = prefix.indexOf('$', begin);
                // Steps into the member namespace named by each prefix segment that ends at a '$';
                // the whole prefix is then looked up in the namespace reached.
                while(end != -1) {
                    NamedElement member = namespace.getMember(prefix.substring(begin, end));
                    if (member == null || !(member instanceof Namespace)) {
                        return null;
                    }
                    namespace = (Namespace)member;
                    begin = end + 1;
                    end = prefix.indexOf('$', begin);
                }
                NamedElement member = namespace.getMember(prefix);
                if (member == null || !(member instanceof Namespace)) {
                    return null;
                }
                namespace = (Namespace)member;
            }
        }
        return namespace;
	}
	
    /**
     * Climbs owning namespaces while their name contains '$'. Returns the first one whose name is
     * null or has no '$', or the topmost one when the chain ends; a null element gives null.
     * Example: an element in "A$B", which is owned by package P, returns P.
     */
    public NamedElement findRootNamespace(NamedElement element) {	
        if (element == null) {
            return null;
        }
        Namespace namespace = element.getNamespace();
        String elementName = namespace.getName();
        if (elementName != null && elementName.indexOf('$') != -1) {
            if (namespace.getNamespace() == null) {
                return namespace;
            }
            return findRootNamespace(namespace);      
        }
        return namespace;
    }	
	
}
