/*
 * Provides static helpers that link JDT Java types, UML2 model elements and the sequence-diagram
 * edit models. The JDT helpers walk type hierarchies, find package fragments and convert between
 * JDT modifier flags and UML visibility, static, read-only, concurrency and abstract properties.
 * The naming helpers build names, segments and package paths by walking getNamespace() chains. The
 * EMF helpers load or create resources while a registered factory is removed from the global
 * registry, and find elements by resolving a proxy URI. The sequence helpers turn edit models into
 * UML messages, occurrence specifications, executions and combined fragments, and search the
 * edit-model tree recursively; two of those searches pass their result through static fields that
 * each public entry point resets first.
 */
package com.pelteno.uml2.model;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateFrameCompartment;
import com.pelteno.uml2.model.helpers.ModelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.BehaviorExecutionSpecification;
import org.eclipse.uml2.uml.CallConcurrencyKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.ExecutionEvent;
import org.eclipse.uml2.uml.ExecutionOccurrenceSpecification;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionConstraint;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.InteractionOperand;
import org.eclipse.uml2.uml.InteractionOperatorKind;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.MessageSort;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.ReceiveOperationEvent;
import org.eclipse.uml2.uml.SendOperationEvent;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Helper for UMLModel
 * 
 */
public class UMLModelHelper {

	/**
	 * Checks if two IType (from JDT) are compatible : if their is compatibility, the first one must be a subtype of the
	 * second
	 * 
	 * @param type1 the first type
	 * @param type2 the second type
	 * @return true if type1 is a subtype of type2 else false
	 */
	public static boolean isCompatibleType(IType type1, IType type2) {

		// True when type2 is part of the supertype hierarchy built for type1, which includes type1
		// itself; any JavaModelException gives false.
		try {
			return type1.newSupertypeHierarchy(null).contains(type2);
		} catch (JavaModelException e) {
			return false;
		}

	}

	/**
	 * Returns the fields (public, protected and package) of this class.
	 * Fields are searched for in all superclasses and superinterfaces.
	 */
	public static IField[] getFieldsIncludingSuper(final IType type) throws JavaModelException {
		final List<IField> list = new ArrayList<IField>();
		// The hierarchy is built once; getAllSupertypes does not include type itself, so the
		// type's own fields are appended separately after the loop, all of them whatever their
		// visibility.
		final ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
		final IType[] superClasses = hierarchy.getAllSupertypes(type);
		for (int i = 0; i < superClasses.length; i++) {
			final IType superClass = superClasses[i];
			final IField[] fields = superClass.getFields();
			for (int j = 0; j < fields.length; j++) {
				final IField f = fields[j];
				final int flags = f.getFlags();
				// Public and protected fields of a supertype are always kept, private ones never,
				// and package-private ones only when the supertype's package fragment equals that
				// of type.
				if (Flags.isPublic(flags) || Flags.isProtected(flags)) {
					list.add(f);
				} else if (!Flags.isPrivate(flags)) {
					// if field is package member and is in same package
					// add it to childs only if same package
					if (type.getPackageFragment().equals(superClass.getPackageFragment())) {
						list.add(f);
					}
				}
			}
		}
		// Own fields come last, after the supertype fields in the order getAllSupertypes returns
		// them; fields of the same name declared at several levels all appear, since nothing is
		// merged by name.
		list.addAll(Arrays.asList(type.getFields()));
		return list.toArray(new IField[list.size()]);
	}

	/**
	 * Finds the package fragment root containing the given element
	 */
	public static IPackageFragmentRoot findPackageFragmentRoot(IJavaElement selectedJavaElement) {
		// Starts from the parent, so an element that is itself a root is not returned; the walk
		// climbs until a PACKAGE_FRAGMENT_ROOT is met and returns null when the top of the chain
		// is reached without one.
		IJavaElement currentNode = selectedJavaElement.getParent();
		while (currentNode != null && currentNode.getElementType() != IJavaElement.PACKAGE_FRAGMENT_ROOT) {
			currentNode = currentNode.getParent();
		}
		return (IPackageFragmentRoot) currentNode;
	}

	/**
	 * top level classifier containing this one
	 */
	public static Classifier getRootClassifier(Classifier umlClass) {
		// Climbs while the owner is a Classifier, so a nested classifier resolves to its outermost
		// owning classifier. Once the owner is not a Classifier, a name holding '$' is read as
		// flattened nesting: the text before the first '$' is looked up among the nearest
		// package's owned members, e.g. 'Outer$Inner$Deep' looks up 'Outer'. A null name returns
		// the argument unchanged.
		Namespace rootClassifier = umlClass;
		while (rootClassifier != null) {
			Namespace namespace = rootClassifier.getNamespace();
			if (namespace instanceof Classifier) {
				rootClassifier = namespace;
			} else {
				String umlClassName = rootClassifier.getName();
				if (umlClassName != null) {
					int i = umlClassName.indexOf('$');
					if (i != -1) {
						String rootClassifierName = umlClassName.substring(0, i);
						// When the nearest package has no owned member of that name the lookup
						// gives null, which is returned.
						return (Classifier) rootClassifier.getNearestPackage().getOwnedMember(
								rootClassifierName);
					} else {
						return (Classifier) rootClassifier;
					}
				} else {
					return umlClass;
				}
			}
		}
		// Reached only when umlClass is null, because inside the loop rootClassifier is only ever
		// replaced by a non-null Classifier.
		return umlClass;
	}

	/**
	 * Return a java qualified name replacing all "$" with "."
	 */
	public static String genericJavaQualifiedName(String qname) {

		// A name without '$' is returned as the same string; otherwise each '$' becomes '.', e.g.
		// 'a.Outer$Inner' gives 'a.Outer.Inner'.
		if (qname.indexOf('$') == -1)
			return qname;

		int n = qname.length();
		StringBuffer buf = new StringBuffer(n);
		for (int i = 0; i < n; i++) {
			char ch = qname.charAt(i);
			if (ch == '$')
				ch = '.';
			buf.append(ch);
		}
		return buf.toString();
	}

	/**
	 * find position of the start of the generic or array part of a type name
	 */
	public static int findElementTypeEnd(String type) {
		if (type == null)
			return -1;

		// A missing marker is mapped to Integer.MAX_VALUE so Math.min picks whichever of '[' and
		// '<' comes first, and if both are missing the sentinel survives and -1 is returned. E.g.
		// 'List<String[]>' gives 4, 'int[]' gives 3 and 'String' gives -1.
		int posOfIndice = type.indexOf('[');
		if (posOfIndice == -1) {
			posOfIndice = Integer.MAX_VALUE;
		}

		int posOfGeneric = type.indexOf('<');
		if (posOfGeneric == -1) {
			posOfGeneric = Integer.MAX_VALUE;
		}

		int pos = Math.min(posOfIndice, posOfGeneric);
		if (pos == Integer.MAX_VALUE) {
			return -1;
		}
		return pos;
	}

	/**
	 * Get real name from UML name
	 */
	public static String getRealName(String umlName) {
		// Keeps only the text after the last '$', e.g. 'Outer$Inner$Deep' gives 'Deep'; a name
		// without '$' is returned as it is, and a trailing '$' yields the empty string.
		int dollarPos = umlName.lastIndexOf('$');
		if (dollarPos != -1) {
			return umlName.substring(dollarPos + 1);
		}
		return umlName;
	}

	/**
	 * Get image flags for UMLMember
	 */
	public static int getJavaImageFlags(NamedElement uml) {
		// OR-combines fixed bit values for static, read-only, sequential concurrency and abstract,
		// the same four properties getJavaMemberFlags maps to JDT constants, but with no
		// visibility bit. E.g. an abstract static operation with sequential concurrency gives 8 |
		// 4 | 1 = 13.
		int umlFlags = 0;

		if (uml instanceof Feature) {
			Feature umlFeature = (Feature) uml;
			if (umlFeature.isStatic()) {
				umlFlags |= 8;
			}
			// read-only to final
			if (uml instanceof StructuralFeature) {
				StructuralFeature structFeature = (StructuralFeature) uml;
				if (structFeature.isReadOnly()) {
					umlFlags |= 2;
				}
			}
			if (uml instanceof Operation) {
				Operation umlOperation = (Operation) uml;
				// sequential to synchronized
				if (umlOperation.getConcurrency() == CallConcurrencyKind.SEQUENTIAL_LITERAL) {
					umlFlags |= 4;
				}
				if (umlOperation.isAbstract()) {
					umlFlags |= 1;
				}
			}
		}

		// An abstract Classifier sets the same value 1 as an abstract Operation.
		if (uml instanceof Classifier) {
			Classifier umlCls = (Classifier) uml;
			if (umlCls.isAbstract()) {
				umlFlags |= 1;
			}
		}

		return umlFlags;
	}

	/**
	 * Get flags for UMLMember
	 */
	public static int getJavaMemberFlags(NamedElement uml) {
		// Walks the same properties as getJavaImageFlags but with JDT Flags constants, then adds
		// at most one access flag from the visibility.
		int umlFlags = 0;

		if (uml instanceof Feature) {
			Feature umlFeature = (Feature) uml;
			if (umlFeature.isStatic()) {
				umlFlags |= Flags.AccStatic;
			}
			// read-only to final
			if (uml instanceof StructuralFeature) {
				StructuralFeature structFeature = (StructuralFeature) uml;
				if (structFeature.isReadOnly()) {
					umlFlags |= Flags.AccFinal;
				}
			}
			if (uml instanceof Operation) {
				Operation umlOperation = (Operation) uml;
				// sequential to synchronized
				if (umlOperation.getConcurrency() == CallConcurrencyKind.SEQUENTIAL_LITERAL) {
					umlFlags |= Flags.AccSynchronized;
				}
				if (umlOperation.isAbstract()) {
					umlFlags |= Flags.AccAbstract;
				}
			}
		}

		if (uml instanceof Classifier) {
			Classifier umlCls = (Classifier) uml;
			if (umlCls.isAbstract()) {
				umlFlags |= Flags.AccAbstract;
			}
		}

		// Visibility
		VisibilityKind umlVisiblity = uml.getVisibility();

		// Package visibility matches none of the three tests and adds no bit, which is how JDT
		// flags express package access, as getVisibilityKind also reads it.
		if (umlVisiblity == VisibilityKind.PROTECTED_LITERAL) {
			umlFlags |= Flags.AccProtected;
		} else if (umlVisiblity == VisibilityKind.PUBLIC_LITERAL) {
			umlFlags |= Flags.AccPublic;
		} else if (umlVisiblity == VisibilityKind.PRIVATE_LITERAL) {
			umlFlags |= Flags.AccPrivate;
		}

		return umlFlags;
	}

	/**
	 * Calculates whether the flags of an element are abstract.
	 */
	public static boolean isAbstractProperty(NamedElement uml) {
		// Only Operations and Classifiers are checked; any other NamedElement yields false.
		if (uml instanceof Operation) {
			if (((Operation) uml).isAbstract()) {
				return true;
			}
		} else if (uml instanceof Classifier) {
			if (((Classifier) uml).isAbstract()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets an UML elements UML fully qulified name that is
	 * Packagename.ClassifierName
	 * @param el Element
	 * @return android.app.Activity
	 */
	public static String getUMLFullQualifiedName(NamedElement el) {
	  return UMLModelHelper.getUMLFullQualifiedName(el, '.');
	}

	/**
	 * Gets an UML elements UML fully qulified name that is Packagename.ClassifierName
	 */
	public static String getUMLFullQualifiedName(NamedElement el, char separatorChar) {
	  return ModelHelper.getUMLFullQualifiedName(el, separatorChar);
	}

	/**
	 * Gets an UML elements UML fully qulified segments that is
	 * Packagename.ClassifierName
	 * @param el Element
	 */
	public static String[] getUMLFullQualifiedSegments(NamedElement el) {
		// Collects the element and each enclosing namespace from the innermost outwards, skipping
		// any whose name is empty, then copies them into the array backwards so the outermost
		// comes first. E.g. class C owned by package b owned by package a yields {"a", "b", "C"},
		// and an unnamed enclosing model adds no segment.
		Vector<NamedElement> v = new Stack<NamedElement>();
		while (el != null) {
			if (!el.getName().equals("")) {
				v.addElement(el);
			}
			el = el.getNamespace();
		}
		String segments[] = new String[v.size()];
		for (int i = v.size() - 1, j = 0; i >= 0; i--, j++) {			
			segments[j] = v.elementAt(i).getName();
		}
		return segments;
	}

	/**
	 * Gets an UML elements UML packagename or "" if top level
	 * @param el Element
	 */
	public static String getPackageName(NamedElement el) {
		// Starts from the owner and returns only the simple name of the nearest enclosing Package,
		// not a dotted path: a class in package b nested in package a gives 'b'. A Model is a
		// Package, so a class owned directly by a model yields the model's name. With no Package
		// owner the result is the empty string.
		el = el.getNamespace();
		while (el != null) {
			if (el instanceof org.eclipse.uml2.uml.Package) {
				return el.getName();
			}
			el = el.getNamespace();
		}
		return "";
	}

	/**
	 * Returns the fully qualified package name of a package
	 * @param pack
	 * @return
	 */
	public static String getFullPackageName(org.eclipse.uml2.uml.Package pack) {
		NamedElement namedElement = pack;
		Stack<NamedElement> st = new Stack<NamedElement>();
		EClass packageClass = UMLPackage.eINSTANCE.getPackage();
	
		// The climb continues only while the eClass is exactly the Package metaclass, so it stops
		// at the first owner that is a Package subtype such as a Model, or is not a package at
		// all. The stack then pops outermost first and the names are joined with dots: package b
		// in package a in a model gives 'a.b'.
		while (namedElement.eClass() == packageClass) {
			st.push(namedElement);
			namedElement = (NamedElement) namedElement.getNamespace();
		}
	
		StringBuffer fullPackageName = new StringBuffer();
	
		while (!st.isEmpty()) {
			fullPackageName.append(st.pop().getName());
	
			if (!st.isEmpty()) {
				fullPackageName.append(".");
			}
		}
	
		return fullPackageName.toString();
	}

	/**
	 * all parent UML packages
	 */
	public static NamedElement[] getAllUMLParentPackages(NamedElement rootElement) {
		// Every enclosing namespace with a non-empty name is pushed, whether it is a package or a
		// classifier, and the element itself is excluded. Popping reverses the order, so the array
		// runs from the outermost owner to the nearest one.
		Stack<NamedElement> pkgHierarchy = new Stack<NamedElement>();
		rootElement = rootElement.getNamespace();
		while (rootElement != null) {
			if (!rootElement.getName().equals("")) {
				pkgHierarchy.push(rootElement);
			}
			rootElement = rootElement.getNamespace();
		}
	
		// create array
		Vector<NamedElement> vPkgHierarchy = new Vector<NamedElement>();
		while (!pkgHierarchy.empty()) {
			vPkgHierarchy.add(pkgHierarchy.pop());
		}
		NamedElement[] listOfPkgs = new NamedElement[vPkgHierarchy.size()];
		vPkgHierarchy.copyInto(listOfPkgs);
		return listOfPkgs;
	}

	/**
	 * Gets a resource, ignoring any factory registered for its extension unless the extension is "uml"
	 */
	public static Resource getResource(ResourceSet resourceSet, URI uri, boolean loadOnDemand) {
	
		// For any extension other than "uml", the factory registered for it in the global registry
		// is removed only for the duration of the getResource call and restored in the finally
		// block, so the global lookup cannot choose it. The change is made to the process-wide map
		// and is visible to anything else reading it during the call.
		String ext = uri.fileExtension();
	
		if (ext.equals("uml")) {
			return resourceSet.getResource(uri, loadOnDemand);
		}
	
		// remove the factory registered for this extension temporarily
		Map<String, Object> extToFactoryMap = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap();
		// A null entry means no factory was registered for the extension, and then nothing is
		// removed or put back.
		Object factory = extToFactoryMap.get(ext);
		if (factory != null) {
			extToFactoryMap.remove(ext);
		}
	
		Resource res;
		try {
			res = resourceSet.getResource(uri, loadOnDemand);
		} finally {
			// put back into mapping
			if (factory != null) {
				extToFactoryMap.put(ext, factory);
			}
		}
		return res;
	}

	/**
	 * Returns the visibility symbol string for an UML Element
	 * @param el
	 * @return a string starting with a space followed by #,+,- or ~ followed by a space
	 */
	public static String getVisibilitySymbol(NamedElement el) {
		// Each symbol is padded with one space on both sides; package visibility and any other
		// value, null included, both give " ~ ".
		VisibilityKind vis = el.getVisibility();
		if (vis == VisibilityKind.PROTECTED_LITERAL) {
			return " # ";
		} else if (vis == VisibilityKind.PUBLIC_LITERAL) {
			return " + ";
		} else if (vis == VisibilityKind.PRIVATE_LITERAL) {
			return " - ";
		} else if (vis == VisibilityKind.PACKAGE_LITERAL) {
			return " ~ ";
		}
		return " ~ ";
	}
	
	/**
	 * An object counts as existing only when the resolved result is a UML Element with a
	 * container. A proxy that cannot be resolved comes back as itself with no container, and a
	 * root element has no container either, so both give false.
	 */
	public static boolean isExists(EObject proxy, EObject eReferenceContainer) {
		EObject resolveElement = EcoreUtil.resolve(proxy, eReferenceContainer);
		if(resolveElement != null && resolveElement instanceof Element) {
			if(resolveElement.eContainer() != null) {
				return true;
			}
			return false;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Same test as the overload above, but the proxy is resolved against the given resource.
	 */
	public static boolean isExists(EObject proxy, Resource res) {
		EObject resolveElement = EcoreUtil.resolve(proxy, res);
		if(resolveElement != null && resolveElement instanceof Element) {
			if(resolveElement.eContainer() != null) {
				return true;
			}
			return false;
		}
		else {
			return false;
		}
	}

	/**
     * Returns the Java keyword for the visibility kind, or "" for package visibility
     */
    public static String getVisibilityString(VisibilityKind kind)
    {
        // Package visibility and any other value, null included, give the empty string, matching
        // getVisibilityName.
        if (kind == VisibilityKind.PUBLIC_LITERAL)
        {
            return "public"; //$NON-NLS-1$
        }
        else if (kind == VisibilityKind.PROTECTED_LITERAL)
        {
            return "protected"; //$NON-NLS-1$
        }
        else if (kind == VisibilityKind.PRIVATE_LITERAL)
        {
            return "private"; //$NON-NLS-1$
        }
        else
        {
            return ""; //$NON-NLS-1$
        }
    }
    
	/**
	 * Return the visibility String
	 * @param umlElement
	 * @return String
	 */
	public static String getVisibilityName(NamedElement umlElement) {
		// Same mapping as getVisibilityString but read from the element; package and any other
		// value both give the empty string.
		VisibilityKind vis = umlElement.getVisibility();
		if (vis == VisibilityKind.PROTECTED_LITERAL) {
			return "protected";
		} else if (vis == VisibilityKind.PUBLIC_LITERAL) {
			return "public";
		} else if (vis == VisibilityKind.PRIVATE_LITERAL) {
			return "private";
		} else if (vis == VisibilityKind.PACKAGE_LITERAL) {
			return "";
		}
		return "";
	}

	/**
  	 * Get visibility kind
	 * 
	 * @param modifiers
	 * @return
	 */
	public static VisibilityKind getVisibilityKind(int modifiers) {

		// Protected is tested first, then public and private; a modifier set with none of the
		// three access bits, e.g. Flags.AccStatic alone, maps to PACKAGE_LITERAL, while
		// Flags.AccPublic | Flags.AccStatic gives PUBLIC_LITERAL.
		if (Flags.isProtected(modifiers)) {
			return VisibilityKind.PROTECTED_LITERAL;
		} else if (Flags.isPublic(modifiers)) {
			return VisibilityKind.PUBLIC_LITERAL;
		} else if (Flags.isPrivate(modifiers)) {
			return VisibilityKind.PRIVATE_LITERAL;
		} else {
			return VisibilityKind.PACKAGE_LITERAL;
		}
	}

	/**
	 * Sets the UML Visibility Kind
	 * 
	 * @param uml
	 * @param visibilityString
	 */
	public static void setVisibilityKind(NamedElement uml, String visibilityString) {

		// The match is exact and case-sensitive, so any other string, including "" and "Public",
		// sets package visibility; the four strings getVisibilityString returns map back to their
		// kinds.
		if (visibilityString.equals("public")) {
			uml.setVisibility(VisibilityKind.PUBLIC_LITERAL);
		} else if (visibilityString.equals("protected")) {
			uml.setVisibility(VisibilityKind.PROTECTED_LITERAL);
		} else if (visibilityString.equals("private")) {
			uml.setVisibility(VisibilityKind.PRIVATE_LITERAL);
		} else {
			uml.setVisibility(VisibilityKind.PACKAGE_LITERAL);
		}
	}
	
	/**
	 * Creates a resource in the resource set, ignoring any factory registered for its extension unless the
	 * extension is "uml"
	 */
	public static Resource createResource(ResourceSet resourceSet, URI umlResourceURI) {

		// Uses the same temporary removal of the extension's global factory as getResource, here
		// around createResource, and puts the factory back under the same key afterwards.
		String ext = umlResourceURI.fileExtension();

		if (ext.equals("uml")) {
			return resourceSet.createResource(umlResourceURI);
		}

		// remove the factory registered for this extension temporarily
		Map<String, Object> extToFactoryMap = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap();
		Object factory = extToFactoryMap.get(ext);
		if (factory != null) {
			extToFactoryMap.remove(ext);
		}

		Resource res = resourceSet.createResource(umlResourceURI);

		// put back into mapping
		if (factory != null) {
			extToFactoryMap.put(ext, factory);
		}
		return res;
	}	

	/**
	 * Search corresponding object in a resource
	 */
	public static Element findCorrespondingObject(Element element, Resource res) {
	
		// Builds a bare EObject whose proxy URI is the element's URI and resolves it against res,
		// which can give a different instance from element when res belongs to another resource
		// set. Anything that does not resolve to a UML Element, including the still-unresolved
		// proxy itself, gives null.
		URI elURI = EcoreUtil.getURI(element);
	
		EObjectImpl eObject = (EObjectImpl) EcoreFactory.eINSTANCE.createEObject();
		eObject.eSetProxyURI(elURI);
		EObject proxyResolved = EcoreUtil.resolve(eObject, res);
		if (proxyResolved instanceof Element) {
			return (Element) proxyResolved;
		}
		return null;
	}
	
	/**
	 * Search corresponding object in a resource set.
	 */
	public static Element findCorrespondingObject(Element element, ResourceSet resourceSet) {
		// Same lookup as the overload above, with the proxy resolved through the given resource
		// set.
		URI elURI = EcoreUtil.getURI(element);

		EObjectImpl eObject = (EObjectImpl) EcoreFactory.eINSTANCE.createEObject();
		eObject.eSetProxyURI(elURI);
		EObject proxyResolved = EcoreUtil.resolve(eObject, resourceSet);
		if (proxyResolved instanceof Element) {
			return (Element) proxyResolved;
		}
		return null;
	}

	/**
	 * Find the local or global package
	 * 
	 * @param proj
	 * @param name
	 * @return the package fragment, or null if not found
	 */
	public static IPackageFragment findPackage(IProject proj, String name) {
		IJavaProject javaProject = JavaCore.create(proj);
		if (javaProject == null) {
			return null;
		}

		// A name starting with '/' keeps only the text after its first '.', e.g. '/proj.com.x'
		// becomes 'com.x'; with no '.', substring(0) keeps the name whole.
		if (name.startsWith("/")) {
			name = name.substring(name.indexOf('.') + 1);
		}

		IPackageFragment packageFragment = null;

		try {
			// Roots are tried in order, and the first existing fragment whose parent root is not
			// external is returned; a JavaModelException or no such fragment gives null.
			IPackageFragmentRoot packageFragmentRoots[] = javaProject.getAllPackageFragmentRoots();
			for (int i = 0; i < packageFragmentRoots.length; i++) {
				packageFragment = packageFragmentRoots[i].getPackageFragment(name);
				if ((packageFragment.exists()) && (packageFragment != null)) {
					if (!((IPackageFragmentRoot) packageFragment.getParent()).isExternal()) {
						return packageFragment;
					}
				}

			}
		} catch (JavaModelException e) {
			return null;
		}
		return null;
	}

	/**
	 * Find the local or global package
	 * @param proj
	 * @param name
	 * @return the package fragment, or null if not found
	 */
	public static IPackageFragment findAllPackages(IProject proj, String name) {
		IJavaProject javaProject = JavaCore.create(proj);
		if (javaProject == null) {
			return null;
		}

		// Unlike findPackage, external roots are skipped before any fragment is asked for, and the
		// '/' prefix is stripped only when the name contains a '.'.
		if ((name.startsWith("/")) && (name.indexOf('.') != -1)) {
			name = name.substring(name.indexOf('.') + 1);
		}

		IPackageFragment packageFragment = null;
		try {
			IPackageFragmentRoot packageFragmentRoots[] = javaProject.getAllPackageFragmentRoots();
			for (int i = 0; i < packageFragmentRoots.length; i++) {
				if (!packageFragmentRoots[i].isExternal()) {
					packageFragment = packageFragmentRoots[i].getPackageFragment(name);
					if ((packageFragment.exists()) && (packageFragment != null)) {
						return packageFragment;
					}
				}
			}
		} catch (JavaModelException e) {
			return null;
		}
		return null;
	}

	/**
	 * Returns the nearest enclosing package.
	 * Returns null if not found.
	 */
	public static org.eclipse.uml2.uml.Package getUMLPackage(NamedElement el) {
		// Starts at the owner, so a Package argument yields its enclosing package, not itself, and
		// null is returned when the chain ends without a Package.
		el = el.getNamespace();
		while (!(el instanceof org.eclipse.uml2.uml.Package) && el != null) {
			el = el.getNamespace();
		}
		return (org.eclipse.uml2.uml.Package) el;
	}

	/**
	 * Returns Stereotype Of the Dynamic EObject.
	 */
	public static Stereotype getStereotypeFromDynamicEobject(DynamicEObjectImpl dynamicEobject) {
		EClass dynamicType = dynamicEobject.eClass();
		Object myEObject = dynamicEobject.dynamicGet(0);
		// Features are read by index from 0 until the first value that is a UML Element, which
		// supplies the applied stereotypes to search.
		int i = 1;
		while (!(myEObject instanceof Element)) {
			myEObject = dynamicEobject.dynamicGet(i);
			i++;
		}
		String stereotypeOfEObjectName = "";
		// The expected stereotype name is the EClass name after the first '__' (or the whole
		// name), with spaces, underscores and hyphens removed and lower-cased. Each applied
		// stereotype name is normalised the same way, so EClass 'Prof__My_Stereo' matches
		// stereotype 'My Stereo' through 'mystereo'; null is returned when none match.
		if (dynamicType.getName().contains("__")) {
			stereotypeOfEObjectName = dynamicType.getName().substring(dynamicType.getName().indexOf("__") + 2)
					.replace(" ", "").replace("_", "").replace("-", "").toLowerCase();
		} else {
			stereotypeOfEObjectName = dynamicType.getName().replace(" ", "").replace("_", "").replace("-", "")
					.toLowerCase();
		}
		for (Iterator iterator = ((Element) myEObject).getAppliedStereotypes().iterator(); iterator.hasNext();) {
			Stereotype stereotype = (Stereotype) iterator.next();
			if (stereotypeOfEObjectName.equals(stereotype.getName().toLowerCase().replace(" ", "").replace("_", "")
					.replace("-", ""))) {
				return stereotype;
			}
		}
		return null;
	}

	/**
	 * Returns a String that contains all stereotype applied to the EObject.
	 */
	public static String getStringStereotype(Element eo) {
		// Every name is prefixed with ", " and only the first occurrence is stripped, e.g.
		// stereotypes A and B give ", A, B" and then "A, B"; with no stereotypes the empty string
		// is returned.
		String stringStereotype = "";

		for (Iterator iterator = eo.getAppliedStereotypes().iterator(); iterator.hasNext();) {
			Stereotype stereotype = (Stereotype) iterator.next();
			stringStereotype += ", " + stereotype.getName();
		}
		return stringStereotype.replaceFirst(", ", "");
	}

	/**
	 * Returns Taggedvalue From The Dynamic EObject
	 */

	public static String getTaggedvalueFromDynamicObject(DynamicEObjectImpl dynamicEobject) {
		// Scans the features by index from 0 for the first EEnumLiteral value and returns its
		// name; any exception raised during the scan gives null.
		try {
			String taggedvalue = null;
			Object dynamicObject = dynamicEobject.dynamicGet(0);
			int i = 1;
			while (dynamicObject == null || !(dynamicObject instanceof EEnumLiteral)) {
				dynamicObject = dynamicEobject.dynamicGet(i);
				i++;
			}
			taggedvalue = ((EEnumLiteral) dynamicObject).getName();
			return taggedvalue;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Selects the Lifelines covered by a combined fragment to draw.
	 */
	@SuppressWarnings("unchecked")
	public static List<Lifeline> selectCoveredLifelines(GraphicalEditModel gem, FrameEditModel fem) {
		// The frame's top-left is gem.getCenter2() offset by the frame's own bounds location; a lifeline
		// is covered when its getLocation2().x lies strictly between that left edge and the left edge plus
		// the frame width, so one exactly on an edge is not.
		List<Lifeline> coveredLifelines = new ArrayList<Lifeline>();
		Point _loc2 = gem.getCenter2();
		Point _locR = fem.getBounds().getLocation();
		Point topLeft = new Point(_loc2.x + _locR.x, _loc2.y + _locR.y);
		Dimension boundsF = fem.getPreferredSize();
		// Climbs to the DiagramEditModel so that lifelines are looked for among the diagram's own
		// children rather than inside the frame. When the diagram's first child is a
		// FrameEditModel of type Z, that frame's children are searched instead. The first child is
		// read unconditionally, so the diagram must have at least one.
		while (!(gem instanceof DiagramEditModel))
			gem = gem.getParent();
		if (gem.getChildren().get(0) instanceof FrameEditModel
				&& ((FrameEditModel) gem.getChildren().get(0)).getFrameType().equals(FrameType.Z)) {
			gem = (GraphicalEditModel) gem.getChildren().get(0);
		}
		for (Iterator iterator = gem.getChildren().iterator(); iterator.hasNext();) {
			GraphicalEditModel objectOfDiagram = (GraphicalEditModel) iterator.next();
			if (objectOfDiagram instanceof SequenceItemEditModel
					&& ((SequenceItemEditModel) objectOfDiagram).getRepresentedElement() != null) {
				// Only x is compared, so a lifeline's vertical position plays no part; the
				// represented element is cast to Lifeline.
				if (objectOfDiagram.getLocation2().x > topLeft.x
						&& objectOfDiagram.getLocation2().x < topLeft.x + boundsF.width) {
					coveredLifelines.add((Lifeline) ((SequenceItemEditModel) objectOfDiagram).getRepresentedElement());
				}
			}
		}
		return coveredLifelines;
	}

	/**
	 * Updates the covered lifelines of all frames.
	 */
	public static void coverLifeline(GraphicalEditModel parent, int x, Lifeline ll) {
		// Descends only through frames and frame compartments. A FrameEditModel of a type other
		// than Z whose bounds strictly straddle x adds ll to its CombinedFragment's covereds, and
		// children are visited only when the node straddles x as well. E.g. a frame at x=100 with
		// width 200 covers x=150 but not x=100 or x=300. Any other kind of node ends the descent.
		if (parent instanceof FrameEditModel || parent instanceof FrameCompartmentEditModel) {
			if (parent instanceof FrameEditModel && !((FrameEditModel) parent).getFrameType().equals(FrameType.Z)) {
				if (parent.getBounds().x < x && parent.getBounds().x + parent.getBounds().width > x) {
					((CombinedFragment) ((FrameEditModel) parent).getRepresentedElement()).getCovereds().add(ll);
				}
			}
			if (parent.getBounds().x < x && parent.getBounds().x + parent.getBounds().width > x) {
				for (Iterator iter = ((List) parent.getChildren()).iterator(); iter.hasNext();) {
					GraphicalEditModel child = (GraphicalEditModel) iter.next();
					coverLifeline(child, x, ll);
				}
			}
		}
	}

	/**
	 * Scans all owned elements recursively; for each instance of eClass whose name starts with
	 * derivedName, the remainder is parsed as an int, and the largest number plus one is appended.
	 * E.g. with ExecutionEvent1 and ExecutionEvent4 present the result is 'ExecutionEvent5', and
	 * with no parsable suffix it is 'ExecutionEvent1'. Matches are cast to NamedElement, so eClass
	 * must describe a NamedElement type.
	 */
	public static String getNextElementName(Element sroot, String derivedName, EClass eClass) {
		int ret = 0;
		for (Iterator<Element> iterator = sroot.allOwnedElements().iterator(); iterator.hasNext();) {
			Element element = iterator.next();
			if (eClass.isInstance(element) && ((NamedElement) element).getName() != null
					&& ((NamedElement) element).getName().startsWith(derivedName)) {
				String elementName = ((NamedElement) element).getName();
				// An exact match leaves an empty suffix that does not parse and is ignored; a
				// negative suffix is parsed but never beats the starting 0.
				String count = elementName.substring(derivedName.length());
				try {
					ret = Math.max(ret, Integer.parseInt(count));
				} catch (Exception e) {
					// number could not be parsed
				}
			}
		}
		return derivedName + (ret + 1);
	}

	/**
	 * Creates a proper UML message
	 */
	@SuppressWarnings("unchecked")
	public static Message createUMLMessage(SequenceMessageEditModel message, SequenceItemEditModel source,
			SequenceItemEditModel target, Connector connector, AbstractActivationEditModel parent,
			FrameCompartmentEditModel compartment) {
		// With a compartment, every fragment below is created inside its InteractionOperand and
		// the owning frame is reset first; without one, fragments go directly into the
		// interaction.
		InteractionOperand operand = null;
		if (compartment != null) {
			operand = (InteractionOperand) compartment.getRepresentedElement();
			((FrameEditModel) compartment.getParent()).reset();
		}
		// The target supplies the receiving lifeline and the source the sending one; both the
		// interaction and the package that will own the events come from the target lifeline, so
		// it must belong to an Interaction.
		Lifeline startLifeline = (Lifeline) target.getRepresentedElement();
		Lifeline endLifeline = (Lifeline) source.getRepresentedElement();
		Interaction interaction = startLifeline.getInteraction();
		org.eclipse.uml2.uml.Package pakkage = interaction.getNearestPackage();

		// Without a connector, one is created in the interaction with its first end on the source
		// lifeline's represented element and its second end on the target's.
		if (connector == null) {
			connector = interaction.createOwnedConnector(null);
			connector.createEnd().setRole(endLifeline.getRepresents());
			connector.createEnd().setRole(startLifeline.getRepresents());
		}

		Message msg = interaction.createMessage(message.getTitle());
		msg.setConnector(connector);
		msg.setName(message.getTitle());

		// Events are packaged elements of the nearest package with empty names; only the finish
		// ExecutionEvent below gets a numbered name.
		SendOperationEvent sendEvent = (SendOperationEvent) pakkage.createPackagedElement("",
				UMLPackage.eINSTANCE.getSendOperationEvent());
		Operation operation = message.getOperation();
		sendEvent.setOperation(operation);
		MessageOccurrenceSpecification sendOcc;
		if (operand != null) {
			sendOcc = (MessageOccurrenceSpecification) operand.createFragment("",
					UMLPackage.eINSTANCE.getMessageOccurrenceSpecification());
		} else {
			sendOcc = (MessageOccurrenceSpecification) interaction.createFragment("",
					UMLPackage.eINSTANCE.getMessageOccurrenceSpecification());
		}
		sendOcc.setMessage(msg);
		sendOcc.setEvent(sendEvent);
		sendOcc.getCovereds().add(endLifeline);
		msg.setSendEvent(sendOcc);

		Event receiveEvent = null;
		// The receive event follows the message flags in this order: synchronous gives a
		// CreationEvent, otherwise lost gives a DestructionEvent, otherwise a
		// ReceiveOperationEvent carrying the same operation as the send event. The MessageSort at
		// the end checks the flags in the same order.
		if (message.isSynchronous()) {
			receiveEvent = (Event) pakkage.createPackagedElement("", UMLPackage.eINSTANCE.getCreationEvent());
		} else {
			if (message.isLost()) {
				receiveEvent = (Event) pakkage.createPackagedElement("", UMLPackage.eINSTANCE.getDestructionEvent());
			} else {
				receiveEvent = (ReceiveOperationEvent) pakkage.createPackagedElement("",
						UMLPackage.eINSTANCE.getReceiveOperationEvent());
				((ReceiveOperationEvent) receiveEvent).setOperation(operation);
			}
		}
		MessageOccurrenceSpecification receiveOcc;
		if (operand != null) {
			receiveOcc = (MessageOccurrenceSpecification) operand.createFragment("",
					UMLPackage.eINSTANCE.getMessageOccurrenceSpecification());
		} else {
			receiveOcc = (MessageOccurrenceSpecification) interaction.createFragment("",
					UMLPackage.eINSTANCE.getMessageOccurrenceSpecification());
		}
		receiveOcc.setMessage(msg);
		receiveOcc.setEvent(receiveEvent);
		receiveOcc.getCovereds().add(startLifeline);

		msg.setReceiveEvent(receiveOcc);

		BehaviorExecutionSpecification behav;
		if (operand != null) {

			behav = (BehaviorExecutionSpecification) operand.createFragment(null,
					UMLPackage.eINSTANCE.getBehaviorExecutionSpecification());
		} else {
			behav = (BehaviorExecutionSpecification) interaction.createFragment(null,
					UMLPackage.eINSTANCE.getBehaviorExecutionSpecification());
		}

		behav.getCovereds().add(startLifeline);
		// The execution starts at the receive occurrence; a finish occurrence is added only when
		// message.isReply() is false, otherwise the execution has no finish.
		behav.setStart(receiveOcc);
		if (!message.isReply()) {
			ExecutionOccurrenceSpecification finisher;
			if (operand != null) {
				finisher = (ExecutionOccurrenceSpecification) operand.createFragment(null,
						UMLPackage.eINSTANCE.getExecutionOccurrenceSpecification());
			} else {
				finisher = (ExecutionOccurrenceSpecification) interaction.createFragment(null,
						UMLPackage.eINSTANCE.getExecutionOccurrenceSpecification());
			}
			finisher.getCovereds().add(startLifeline);
			// The finish's ExecutionEvent is named by getNextElementName over the whole package,
			// e.g. 'ExecutionEvent3' when 'ExecutionEvent2' is the highest existing one.
			finisher.setEvent((ExecutionEvent) pakkage.createPackagedElement(getNextElementName(pakkage,
					"ExecutionEvent", UMLPackage.eINSTANCE.getExecutionEvent()), UMLPackage.eINSTANCE
					.getExecutionEvent()));

			finisher.setExecution(behav);
			behav.setFinish(finisher);
		}

		// The activation edit model receives the resource ID of the new execution as its status,
		// so the interaction must sit in a UMLResource for the cast to hold.
		parent.setStatus(((UMLResource) interaction.eResource()).getID(behav));

		// set MessageSort for actions
		if (message.isSynchronous()) {
			msg.setMessageSort(MessageSort.CREATE_MESSAGE_LITERAL);
		} else if (message.isLost()) {
			msg.setMessageSort(MessageSort.DELETE_MESSAGE_LITERAL);
		} else {
			// When neither flag is set and the synchronization type is neither ASYNCHRONOUS nor
			// SYNCHRONOUS, the message sort is not set here.
			if (message.getSynchronizationType().equals(SynchronizationType.ASYNCHRONOUS)) {
				msg.setMessageSort(MessageSort.ASYNCH_CALL_LITERAL);
			} else if (message.getSynchronizationType().equals(SynchronizationType.SYNCHRONOUS)) {
				msg.setMessageSort(MessageSort.SYNCH_CALL_LITERAL);
			}
		}
		return msg;
	}

	/**
	 * Creates the combined fragment for a frame, or renames the existing one, and brings its
	 * operands, guards and covered lifelines in line with the frame's compartments. The container
	 * is gem when given, else the frame's getParent(); its getRepresentedElement() must be an Interaction or an
	 * InteractionOperand.
	 */
	public static CombinedFragment createUpdateCombinedFragement(GraphicalEditModel gem, FrameEditModel fem,
			int startRepetition, int endRepetition, boolean executeDeleteOnLeave) {
		GraphicalEditModel semask;

		if (gem != null) {
			semask = gem;
		} else {
			semask = fem.getParent();
		}
		// A new combined fragment is created in the container only when the frame has no
		// represented element yet; otherwise the existing fragment is just renamed to the frame
		// title.
		InteractionFragment fragmentContainer = (InteractionFragment) ((SchemaEditModel) semask).getRepresentedElement();
		CombinedFragment combFrag = (CombinedFragment) fem.getRepresentedElement();
		if (combFrag == null) {
			if (fragmentContainer instanceof Interaction) {
				combFrag = (CombinedFragment) ((Interaction) fragmentContainer).createFragment(fem.getTitle(),
						UMLPackage.eINSTANCE.getCombinedFragment());
			} else {
				combFrag = (CombinedFragment) ((InteractionOperand) fragmentContainer).createFragment(fem.getTitle(),
						UMLPackage.eINSTANCE.getCombinedFragment());
			}
		} else {
			combFrag.setName(fem.getTitle());
		}

		// Covered lifelines are computed up front against the same container and added at the end;
		// nothing is removed from covereds by this method.
		List<Lifeline> coveredLifelines = UMLModelHelper.selectCoveredLifelines(semask, fem);

		// Every frame type except F treats each compartment with a non-empty kind as one operand
		// whose name, guard and opaque-expression body are all set to that kind text. Compartments
		// with a null or empty kind are skipped and not counted in sizeOfOperand.
		if (!fem.getFrameType().equals(FrameType.F)) {
			int sizeOfOperand = 0;
			for (Iterator iterator = fem.getChildren().iterator(); iterator.hasNext();) {
				FrameCompartmentEditModel fCompartment = (FrameCompartmentEditModel) iterator.next();
				String condition = fCompartment.getKind();

				if (condition != null && !condition.equals("")) {
					InteractionOperand intOp = null;
					if (fCompartment.getRepresentedElement() != null) {
						intOp = (InteractionOperand) fCompartment.getRepresentedElement();
					} else {
						intOp = combFrag.createOperand(condition);
					}
					intOp.setName(condition);
					InteractionConstraint intCon = null;
					if (intOp.getGuard() != null) {
						intCon = intOp.getGuard();
					} else {
						intCon = intOp.createGuard(condition);
					}
					OpaqueExpression expr = null;
					if (intCon.getSpecification() != null) {
						expr = (OpaqueExpression) intCon.getSpecification();
					} else {
						expr = (OpaqueExpression) intCon.createSpecification(null, null,
								UMLPackage.eINSTANCE.getOpaqueExpression());
					}
					// Bodies are cleared first so that repeated updates leave a single body equal
					// to the current kind.
					expr.getBodies().clear();
					expr.getBodies().add(condition);
					intCon.setSpecification(expr);

					// A new delegate is installed on every update, binding the compartment to its
					// operand together with the container's project and domain factory.
					fCompartment.setDelegate(new UML2DelegateFrameCompartment(fCompartment, intOp,
							((SchemaEditModel) semask).getProject(), ((SchemaEditModel) semask).getDomainFactory()));
					sizeOfOperand++;

				}
			}
			// Pruning runs only when the fragment has more operands than were counted. Each
			// operand not represented by a compartment with a non-empty kind is collected, then
			// destroyed after the loop so the operands list is not changed while it is iterated.
			// E.g. three operands and two non-empty compartments leave one operand to destroy.
			if (combFrag.getOperands().size() > sizeOfOperand) {
				final Vector<InteractionOperand> deleteOperand = new Vector<InteractionOperand>();
				Iterator<InteractionOperand> iteratorOperand;
				for (iteratorOperand = combFrag.getOperands().iterator(); iteratorOperand.hasNext();) {
					InteractionOperand iOperand = iteratorOperand.next();
					boolean found = false;
					for (Iterator iterator = fem.getChildren().iterator(); iterator.hasNext();) {
						FrameCompartmentEditModel fCompartment = (FrameCompartmentEditModel) iterator.next();
						if (iOperand.equals(fCompartment.getRepresentedElement())) {
							if (fCompartment.getKind() != null
									&& !(fCompartment.getKind().equals(""))) {
								found = true;
								break;
							}

						}
					}
					if (found == false)
						deleteOperand.add(iOperand);
				}

				Iterator<InteractionOperand> it;
				for (it = deleteOperand.iterator(); it.hasNext();) {
					it.next().destroy();
				}

			}
		} else {

			// Type F uses only the first compartment, which must exist. Its guard gets
			// startRepetition as minint and endRepetition as maxint, both LiteralIntegers, and a
			// single body equal to the compartment kind, so 1 and 5 store minint 1 and maxint 5.
			// On this path the operand is not renamed and no operands are pruned.
			FrameCompartmentEditModel frameComp = (FrameCompartmentEditModel) fem.getChildren().get(0);
			InteractionOperand intOp = null;
			if (frameComp.getRepresentedElement() != null) {
				intOp = (InteractionOperand) frameComp.getRepresentedElement();
			} else {
				intOp = combFrag.createOperand(frameComp.getKind());
			}
			InteractionConstraint intCon = null;
			if (intOp.getGuard() != null) {
				intCon = intOp.getGuard();
			} else {
				intCon = intOp.createGuard(frameComp.getKind());
			}
			LiteralInteger minInteger = null;

			if (intCon.getMinint() != null) {
				minInteger = (LiteralInteger) intCon.getMinint();
			} else {
				minInteger = (LiteralInteger) intCon.createMinint(null, null, UMLPackage.eINSTANCE.getLiteralInteger());
			}
			minInteger.setValue(startRepetition);
			intCon.setMinint(minInteger);
			LiteralInteger maxInteger = null;
			if (intCon.getMaxint() != null) {
				maxInteger = (LiteralInteger) intCon.getMaxint();
			} else {
				maxInteger = (LiteralInteger) intCon.createMaxint(null, null, UMLPackage.eINSTANCE.getLiteralInteger());
			}
			maxInteger.setValue(endRepetition);
			intCon.setMaxint(maxInteger);
			OpaqueExpression expr = null;
			if (intCon.getSpecification() != null) {
				expr = (OpaqueExpression) intCon.getSpecification();
			} else {
				expr = (OpaqueExpression) intCon.createSpecification(null, null,
						UMLPackage.eINSTANCE.getOpaqueExpression());
			}
			frameComp.setDelegate(new UML2DelegateFrameCompartment(frameComp, intOp,
					((SchemaEditModel) semask).getProject(), ((SchemaEditModel) semask).getDomainFactory()));
			expr.getBodies().clear();
			expr.getBodies().add(((FrameCompartmentEditModel) fem.getChildren().get(0)).getKind());
			intCon.setSpecification(expr);
		}

		combFrag.getCovereds().addAll(coveredLifelines);
		// The operator is set on every call, so changing the frame type updates an existing
		// fragment as well as a new one.
		setInteractionOperator(fem.getFrameType(), combFrag);
		return combFrag;
	}

	/**
	 * Maps each listed FrameType to one InteractionOperatorKind; a type with no branch leaves the
	 * current operator as it was.
	 */
	private static void setInteractionOperator(FrameType frameType, CombinedFragment combFrag) {
		if (frameType.equals(FrameType.G)) {
			combFrag.setInteractionOperator(InteractionOperatorKind.OPT_LITERAL);
		} else if (frameType.equals(FrameType.E)) {
			combFrag.setInteractionOperator(InteractionOperatorKind.ALT_LITERAL);
		} else if (frameType.equals(FrameType.F)) {
			combFrag.setInteractionOperator(InteractionOperatorKind.LOOP_LITERAL);
		} else if (frameType.equals(FrameType.L)) {
			combFrag.setInteractionOperator(InteractionOperatorKind.BREAK_LITERAL);
		} else if (frameType.equals(FrameType.N)) {
			combFrag.setInteractionOperator(InteractionOperatorKind.SEQ_LITERAL);
		} else if (frameType.equals(FrameType.P)) {
			combFrag.setInteractionOperator(InteractionOperatorKind.STRICT_LITERAL);
		} else if (frameType.equals(FrameType.H)) {
			combFrag.setInteractionOperator(InteractionOperatorKind.PAR_LITERAL);
		} else if (frameType.equals(FrameType.J)) {
			combFrag.setInteractionOperator(InteractionOperatorKind.CRITICAL_LITERAL);
		} else if (frameType.equals(FrameType.R)) {
			combFrag.setInteractionOperator(InteractionOperatorKind.NEG_LITERAL);
		} else if (frameType.equals(FrameType.T)) {
			combFrag.setInteractionOperator(InteractionOperatorKind.ASSERT_LITERAL);
		} else if (frameType.equals(FrameType.V)) {
			combFrag.setInteractionOperator(InteractionOperatorKind.IGNORE_LITERAL);
		} else if (frameType.equals(FrameType.X)) {
			combFrag.setInteractionOperator(InteractionOperatorKind.CONSIDER_LITERAL);
		}

	}

	/**
	 * Holds the result of the search in progress while findWire recurses; it is shared by all
	 * callers and cleared at the start of each search.
	 */
	private static WireEditModel wire = null;

	/**
	 * Finds the UML Wireeditmodel to a given Element
	 * 
	 * @param gem
	 * @param e
	 * @return
	 */
	public static WireEditModel findCorrespondingWireEditModelFromUML(DiagramEditModel gem, Element e) {
		// Each top-level child subtree is searched in full, and the loop stops after the first
		// subtree that yields a match; within that subtree the last matching label in depth-first
		// order wins, since findWire overwrites the field on every match.
		wire = null;
		for (Iterator iterator1 = gem.getChildren().iterator(); iterator1.hasNext();) {
			GraphicalEditModel object = (GraphicalEditModel) iterator1.next();
			findWire(object, e);
			if (wire != null) {
				break;
			}
		}
		return wire;
	}

	private static void findWire(GraphicalEditModel object, Element e) {
		for (int i = 0; i < object.getLabels().size(); i++) {
			// Every label is cast to WireEditModel and must have a represented element, as equals
			// is called on it.
			WireEditModel wem = (WireEditModel) object.getLabels().get(i);
			if (wem.getRepresentedElement().equals(e)) {
				wire = wem;
			}
		}
		for (Iterator iterator = object.getChildren().iterator(); iterator.hasNext();) {
			GraphicalEditModel tmp = (GraphicalEditModel) iterator.next();
			findWire(tmp, e);
		}
	}

	/**
	 * Result of the search in progress for getAssociatedFragment, cleared on every call.
	 */
	private static FrameCompartmentEditModel frameCompartmentContainer = null;

	public static FrameCompartmentEditModel getAssociatedFragment(Point point, GraphicalEditModel gem) {
		frameCompartmentContainer = null;
		// Every descendant is visited depth-first and the field is overwritten by each compartment
		// whose bounds contain the point, so the last one visited wins; a compartment nested in
		// another is visited after its container and is therefore preferred.
		findCompartment(point, gem);
		return frameCompartmentContainer;
	}

	private static void findCompartment(Point point, GraphicalEditModel gem) {
		for (Iterator iterator = gem.getChildren().iterator(); iterator.hasNext();) {
			Object object = iterator.next();
			if (object instanceof FrameCompartmentEditModel) {
				if (((FrameCompartmentEditModel) object).getBounds().contains(point)) {
					frameCompartmentContainer = ((FrameCompartmentEditModel) object);
				}
			}
			// Recursion goes into every child, compartment or not, so compartments deep inside
			// frames are reached.
			findCompartment(point, (GraphicalEditModel) object);
		}
	}

	public static void getMessagesInFrame(GraphicalEditModel gem, FrameCompartmentEditModel compartment,
			List<SequenceMessageEditModel> messageList) {
		// Depth-first; messages whose getCompartment() equals the compartment are appended to the caller's
		// list, which is not cleared.
		for (Iterator iterator = gem.getLabels().iterator(); iterator.hasNext();) {
			Object object = iterator.next();
			if (object instanceof SequenceMessageEditModel) {
				SequenceMessageEditModel message = (SequenceMessageEditModel) object;
				if (compartment.equals(message.getCompartment())) {
					messageList.add(message);
				}
			}
		}

		// Labels are checked before children, so a node's own messages precede those of its
		// descendants in the list.
		for (Iterator iterator = gem.getChildren().iterator(); iterator.hasNext();) {
			GraphicalEditModel tmp = (GraphicalEditModel) iterator.next();
			getMessagesInFrame(tmp, compartment, messageList);
		}
	}
}
