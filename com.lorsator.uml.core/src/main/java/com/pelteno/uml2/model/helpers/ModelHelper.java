package com.pelteno.uml2.model.helpers;

import com.pelteno.uml2.helpers.HelperFactory;

import java.util.Stack;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * helper classe
 * 
 */
public class ModelHelper {
	public static final String PRIMITIVE_PACKAGE = "Java";

	/**
	 * return the UML full qualified name for a given model element. The name segments will be separated by . character.
	 * 
	 * @param element
	 *            the element concerned
	 * @return the UML full qualified name of element or null if element is null.
	 */
	public static String getUMLFullQualifiedName(NamedElement element) {
		// Only this overload accepts null; the two-argument overload dereferences element at once.
		if (element != null) {
			return getUMLFullQualifiedName(element, '.');
		}
		return null;
	}

	/**
	 * return the UML full qualified name for a given model element. The name segments will be separated by the specified separator character
	 * 
	 * @param element
	 *            the element concerned
	 * @param separator
	 *            the separator character
	 * @return the UML full qualified concerned from the root of the model using the specified separator character. if the model element is a primitive, only its
	 *         name is returned, if the namespace of the specified model element is null, only its name is returned too.
	 */
	public static String getUMLFullQualifiedName(NamedElement element, char separator) {
		// Primitives and elements without a namespace yield their bare name, and the separator is
		// not used.
		if ((element.getNamespace() != null) && !(element instanceof PrimitiveType)) {
			if (element instanceof org.eclipse.uml2.uml.Package) {
				// Package names are always joined with '.', whatever separator is given. For
				// package b in package a in a model, this gives "a.b", leaving out the model name.
				return getKeyPackageName(element);
			} else if (element instanceof Classifier) {
				// The qualifier here also uses '.', so class C owned by package a.b gives "a.b.C".
				// When the container's name is null or empty, only the simple name is returned.
				if ((((NamedElement) element.eContainer()).getName() != null) && (!((NamedElement) element.eContainer()).getName().equals(""))) {
					String qualifier = getKeyPackageName((NamedElement) element.getOwner());
					return qualifier.equals("") ? element.getName() : new StringBuilder(qualifier).append(".").append(element.getName()).toString();
				} else {
					return element.getName();
				}
			} else {
				// Namespaces are pushed from findRootNamespace's result outward, up to and
				// including the first Package, so popping emits the outermost one first.
				Stack stack = new Stack();
				EClass container = UMLPackage.eINSTANCE.getPackage();
				if (container.isInstance(element)) {
				} else {

					NamedElement ns = HelperFactory.namespace.findRootNamespace(element);
					while (ns != null) {
						stack.push(ns);
						if (container.isInstance(ns)) {
							break;
						} else {
							ns = ns.getNamespace();
						}
					}
				}
				StringBuffer sb = new StringBuffer();
				if (stack.size() > 0) {
					NamedElement ns = null;
					while (!stack.empty()) {
						ns = (NamedElement) stack.pop();
						String p = "";
						if (ns instanceof org.eclipse.uml2.uml.Package) {
							p = ModelHelper.getKeyPackageName(ns);
						} else {
							p = ns.getName();
						}
						// Empty segments are skipped so that no doubled separators appear.
						if (!p.equals("")) {
							sb.append(p);
							sb.append(separator);
						}
					}
				}
				if (element instanceof org.eclipse.uml2.uml.Package) {
					sb.append(getKeyPackageName(element));
				} else {
					sb.append(element.getName());
				}
				String result = sb.toString();
				// Every '$' in the joined name becomes the separator, so "Outer$Inner" gives
				// "Outer.Inner" for '.'.
				if (result.indexOf('$') != -1) {
					result = result.replace('$', separator);
				}
				return result;
			}
		} else {
			return element.getName();
		}
	}

	public static String getKeyPackageName(NamedElement element) {
		return getKeyPackageName(element, element.getName());
	}

	/**
	 * 
	 * @param namedElement
	 *            the concerned element
	 * @param qualifier
	 *            qualifier to put in front of the name of the specified namedElement
	 * @return the namedElement.getName if the namedElement is an instance of Model or Profile, otherwise the qualifier prefixed with the names of the
	 *         enclosing elements up to the model.
	 */
	private static String getKeyPackageName(NamedElement namedElement, String qualifier) {
		// Recursion ends at a Model or Profile, which returns its own name and drops the
		// qualifier. It also ends at an element owned by a Model, or at one with no container.
		if ((namedElement instanceof Model) || (namedElement instanceof Profile)) {
			return namedElement.getName();
		} else if (namedElement.getOwner() instanceof Model) {
			return qualifier;
		} else if ((NamedElement) namedElement.eContainer() == null) {
			return qualifier;
		} else {
			// An empty container name adds no segment, so no leading '.' appears.
			String s = ((NamedElement) namedElement.eContainer()).getName();
			return getKeyPackageName((NamedElement) namedElement.getOwner(), s.equals("") ? qualifier : new StringBuilder(s).append(".").append(qualifier)
					.toString());
		}
	}
}
