/*
 * Answers structural questions about UML2 types: owned attributes and operations, nested
 * classifiers, enumeration literals and supertypes. Most lookups use UMLSwitch subclasses that
 * pick a case by the type's metaclass and return that case's list or element. Named lookups store
 * the name in the switch before calling doSwitch, so a switch carries that name from one call to
 * the next. Supertypes come from a recursive walk over each classifier's generals.
 */
package com.lorsator.uml.diagram;

import com.pelteno.uml2.helpers.ITypeHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.util.UMLSwitch;

/**
 * A type helper implementation for the UML 2.
 */
public class Uml2TypeHelper implements ITypeHelper { 

	/**
	 * Finds an owned attribute by name for the metaclasses that own attributes; attributeName must
	 * be set first. Passing null as the type to getOwnedAttribute matches a property of that name
	 * whatever its type.
	 */
	public static class Uml2AttributeSwitch extends UMLSwitch {
		public String attributeName;
		
		public Uml2AttributeSwitch() {
			super();
		}

		public Object caseDataType(DataType dataType) {
			return dataType.getOwnedAttribute(attributeName, null);
		}
		
		public Object caseSignal(Signal signal) {
			return signal.getOwnedAttribute(attributeName, null);
		}
		
		public Object caseStructuredClassifier(StructuredClassifier structuredClassifier) {
			return structuredClassifier.getOwnedAttribute(attributeName, null);
		}
		
		public Object caseInterface(Interface interf) {
			return interf.getOwnedAttribute(attributeName, null);
		}

		public void setAttributeName(String attributeName) {
			this.attributeName = attributeName;
		}		
	}

	/**
	 * Looks up an enumeration literal by the name set through setLiteralName; only enumerations
	 * have a case here.
	 */
	public static class Uml2EnumerationLiteralSwitch extends UMLSwitch {
		public String literalName;
		
		public Uml2EnumerationLiteralSwitch() { }
		
		public Object caseEnumeration(Enumeration enumeration) {
			return enumeration.getOwnedLiteral(literalName);
		}		
		public void setLiteralName(String literalName) {
			this.literalName = literalName;
		}
	}
	
	
	public EList getOwnedAttributes(Type type) {
		return (EList) attributesSwitch.doSwitch(type);
	}
	
	public Property getOwnedAttribute(Type type, String name) {
		attributeSwitch.setAttributeName(name);
		return (Property) attributeSwitch.doSwitch(type);
	}
	
	public EList getOwnedOperations(Type type) {
		return (EList) operationSwitch.doSwitch(type);
	}
	
	/**
	 * Both early returns give the shared immutable Collections.EMPTY_LIST; only a classifier with
	 * generals gets a new ArrayList.
	 */
	public Collection getAllSupertypes(Type type) {
		if (!(type instanceof Classifier)) {
			return Collections.EMPTY_LIST;
		}
		Classifier classifier = (Classifier)type;
		EList generals = classifier.getGenerals();
		if (generals.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		Collection types = new ArrayList();
		collectAllSupertypes(classifier,types);
		return types;
	}
	
	/**
	 * All direct generals are added before any of them is recursed into. For C with generals A and
	 * B, where A has general X, the result is A, B, X. A supertype reached by two paths is added
	 * once for each path.
	 */
	public void collectAllSupertypes(Classifier classifier, Collection collectedTypes) {
		EList generals = classifier.getGenerals();
		if (generals.isEmpty()) {
			return;
		}
        for (Iterator it = generals.iterator();it.hasNext();) {
            Classifier general = (Classifier) it.next();
            collectedTypes.add(general);
		}
        for (Iterator it = generals.iterator();it.hasNext();) {
            Classifier general = (Classifier) it.next();
            collectAllSupertypes(general,collectedTypes);
		}
	}

	
	public EList getNestedClassifiers(Type type) {
		return (EList) nestedClassifiersSwitch.doSwitch(type);
	}
	
	/**
	 * name must be non-null. The first nested element whose name equals it is returned if it is a
	 * Classifier; null means there was no list or no match.
	 */
	public Type findNestedClassifier(Type type, String name) {
		EList nestedClassifiers = getNestedClassifiers(type);
		if (nestedClassifiers == null) {
			return null;
		}
		for (Iterator it = nestedClassifiers.iterator(); it.hasNext();) {
			NamedElement classifier = (NamedElement) it.next();
			if (name.equals(classifier.getName())) {
				if (classifier instanceof Classifier) {
					return (Classifier) classifier;
				}
			}
		}
		return null;
	}
	
	public EList getOwnedLiterals(Type type) {
		return (EList) enumerationLiteralsSwitch.doSwitch(type);
	}
	
	public static final UMLSwitch nestedClassifiersSwitch = new UMLSwitch() {
		public Object caseClass(org.eclipse.uml2.uml.Class clazz) {
			return clazz.getNestedClassifiers();
		}
		public Object caseEnumeration(Enumeration enumeration) {
			String enumName = enumeration.getName();
			Namespace namespace = enumeration.getNamespace();
			String searchPrefix = enumName + '$';
			int prefixLength = searchPrefix.length();
			
			// EMPTY_LIST is returned when nothing matches, and a new BasicEList is created only at
			// the first match.
			EList results = EMPTY_LIST;
			for (Object member: namespace.getOwnedMembers()) {
				if (member instanceof Classifier && member != enumeration) {
					String innerClassName = ((Classifier)member).getName();
					if (innerClassName == null) {
						continue;
					}
					// Keeps only direct inner classifiers in dollar form: for enum Color,
					// Color$Shade is added, while Color$Shade$Dark and Colors are not.
					if (innerClassName.startsWith(searchPrefix) && innerClassName.indexOf('$', prefixLength) == -1) {
						if (results == EMPTY_LIST) {
							results = new BasicEList();
						}
						results.add(member);					
					}
				}
			}
			return results;
		}
		public Object caseInterface(Interface interf) {
			return interf.getNestedClassifiers();
		}
	};	
}
