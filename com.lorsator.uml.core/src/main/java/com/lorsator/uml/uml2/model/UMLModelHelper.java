/*
 * Connects UML2 model elements to the JDT Java model of an Eclipse project, mostly through static
 * helpers that add to an inherited base helper. Names travel one way through lookupType, which
 * tries a direct project lookup and then walks package fragments and nested types; when a dotted
 * name stays unresolved while the project's model manager is in reverse mode, lookupType records
 * it with the manager. Signature builders turn JDT type signatures into qualified names through
 * UMLModelCore.getTypeName, falling back to Signature.toString when it returns null.
 * matchesOperation is the shared test that findOperation, getBinaryMethodSignature and
 * findMemberForOperation build on to pair UML operations with IMethods. Several readers call
 * UMLModelCore.getSuperClassifier before they read owned members, and the only shared field is the
 * static SearchEngine.
 */
package com.lorsator.uml.uml2.model;

import com.lorsator.uml.UMLPlugin;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import com.lorsator.uml.resources.DiagramResource;
import com.lorsator.uml.resources.DiagramResourceFactory;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.PartServiceListener;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor.UML2LorsatorEditor;
import com.lorsator.uml.util.FileUtil;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.jdt.JavaConstants;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.IStereotypeHelper;
import com.pelteno.uml2.model.UMLModelMapper;

import java.io.File;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.WorkingCopyOwner;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchResultCollector;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Raw List, Iterator, Stack and Vector are used throughout to match the UML2 and JDT collection
 * APIs, hence the suppressed warnings; every method of the outer class is static, so there is no
 * instance state to set up.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class UMLModelHelper extends com.pelteno.uml2.model.UMLModelHelper {

	// Collects declaration hits for the older callback-style search API that searchType uses: the
	// engine calls aboutToStart, then accept once per match, then done, and only accept does any
	// work.
	static class JavaTypeSearchResultCollector implements
			IJavaSearchResultCollector {
		/**
		 * Stays null until setProgressMonitor is called; getProgressMonitor replaces null with the
		 * plugin's shared null monitor on first read.
		 */
		public IProgressMonitor progressMonitor;

		/**
		 * The results list is created here, so getResults never returns null, even when the search
		 * finds nothing.
		 */
		public JavaTypeSearchResultCollector() {
			this.results = new ArrayList();
		}

		/**
		 * Holds only IType elements, in the order the search engine reported them; searchType
		 * takes the first one.
		 */
		public List results;

		public void setProgressMonitor(IProgressMonitor progressMonitor) {
			this.progressMonitor = progressMonitor;
		}

		public IProgressMonitor getProgressMonitor() {
			if (this.progressMonitor == null)
				this.progressMonitor = UMLPlugin.NullProgressMonitor;
			return this.progressMonitor;
		}

		/**
		 * @return List
		 */
		public List getResults() {
			return this.results;
		}

		public void aboutToStart() {
		}

		public void accept(IResource resource, int start, int end,
				IJavaElement element, int accuracy) throws CoreException {
			// Potential or inaccurate matches are dropped, and so is any exact match that is not a
			// type, so the list never holds fields or methods.
			if ((accuracy == IJavaSearchResultCollector.EXACT_MATCH)
					&& (element instanceof IType))
				this.results.add(element);
		}

		public void done() {
		}
	}

	/**
	 * The Java Search Engine
	 * 
	 * @see org.eclipse.jdt.core.search.SearchEngine
	 */
	public static final SearchEngine searchEngine = new SearchEngine();

	/**
	 * @param cls
	 * @param list
	 */
	public static void collectAttributes(Classifier cls, List list) {
		// Adds the classifier's own attributes first and then recurses depth-first into each
		// generalization, in the order the generalizations are listed, so own attributes come
		// before inherited ones. Only parents that are UML Classes are followed, so interface
		// parents add nothing. There is no de-duplication: an attribute reached through two
		// generalization paths is added twice.
		list.addAll((Collection) HelperFactory.type.getOwnedAttributes(cls));
		// Also look up parent classes
		for (Iterator i = cls.getGeneralizations().iterator(); i.hasNext();) {
			Classifier parent = ((Generalization) i.next()).getGeneral();
			if (parent instanceof org.eclipse.uml2.uml.Class) {
				UMLModelHelper.collectAttributes(parent, list);
			}
		}
	}

	/**
	 * @param java
	 * @return the simple name segments of the enclosing package
	 */
	public static String[] getEnclosingTypeNames(IJavaElement java) {
		// Walks up from the element's parent and stops at the first package fragment root. Only
		// package fragments add names; any enclosing types are skipped. Each dotted package name
		// is split and its segments are pushed last to first, so the top of the stack is the
		// outermost segment.
		Stack stack = new Stack();
		for (IJavaElement parent = java.getParent(); parent != null; parent = parent
				.getParent())
			if (parent.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
				String s = JavaModelHelper.getElementName(parent);
				String[] elements = Signature.getSimpleNames(s);
				for (int i = elements.length - 1; i >= 0; i--) {
					stack.push(elements[i]);
				}
			} else if (parent.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
				break;
			}
		// Popping reverses the stack, giving outermost first: package "a.b.c" is pushed c, b, a
		// and pops back as [a, b, c].
		Vector v = new Vector();
		while (!stack.empty()) {
			String p = (String) stack.pop();
			v.add(p);
		}
		String result[] = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * @param java
	 * @return
	 */
	public static IJavaElement[] getAncestorElements(IJavaElement java) {
		// Gathers roots, package fragments and types from nearest to farthest, then reverses them
		// so the result runs from the package fragment root down to the direct enclosing type.
		// Compilation units add nothing. A class file adds nothing unless its type name contains
		// '$'. For "p.Outer$Inner" the class-file case looks up "p.Outer" by name, pushes that
		// type, and carries the walk on from it, so the binary outer type also appears in the
		// chain.
		Stack stack = new Stack();
		IJavaElement parent = java.getParent();
		IProject project = java.getJavaProject().getProject();
		while (parent != null) {
			switch (parent.getElementType()) {
			case IJavaElement.CLASS_FILE:
				String classFileName = ((IClassFile) parent).getType()
						.getFullyQualifiedName();
				// getFullyQualifiedName() with no argument separates enclosing types with '$', so
				// the last '$' marks where the directly enclosing type's name ends.
				int pos = classFileName.lastIndexOf('$');
				if (pos != -1) {
					parent = UMLModelHelper.findJavaTypeByName(project,
							classFileName.substring(0, pos));
					stack.push(parent);
				}
				break;
			case IJavaElement.PACKAGE_FRAGMENT_ROOT:
			case IJavaElement.PACKAGE_FRAGMENT:
			case IJavaElement.TYPE:
				stack.push(parent);
				break;
			}
			// After the class-file case, parent already points to the looked-up outer type, so the
			// walk continues from that type's parent and not from the class file's.
			parent = parent.getParent();
		}
		Vector v = new Vector();
		while (!stack.empty())
			v.add(stack.pop());
		IJavaElement result[] = new IJavaElement[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * Return the java .class file associated to the specified element The
	 * element must be a java type or compilation unit
	 * 
	 * @param element
	 *            The java type or compilation unit
	 * 
	 * @return The class file or null if not found
	 */
	public static IClassFile getClassFile(IJavaElement element) {
		// Only wraps getOutputFile; null from it means no existing .class file was found in either
		// output location.
		IFile file = UMLModelHelper.getOutputFile(element);
		if (file == null)
			return null;
		return JavaCore.createClassFileFrom(file);
	}

	/**
	 * Return the java .class file associated to the specified element The
	 * element must be a java type or compilation unit
	 * 
	 * @param element
	 *            The java type or compilation unit
	 * @return The class file or null if not found
	 */
	public static IFile getOutputFile(IJavaElement element) {
		// Tries the project's default output folder first. If no file is there, it finds the
		// source classpath entry whose path equals the element's package fragment root and tries
		// that entry's own output folder. It returns null when the root cannot be found, no source
		// entry gives an existing file, or the Java model throws.
		IJavaProject javaProject = element.getJavaProject();
		try {
			IPath outputLocation = javaProject.getOutputLocation();
			IFile classFile = UMLModelHelper.resolveOutputFile(element,
					javaProject, outputLocation);
			if (classFile.exists())
				return classFile;
			// Check the output location of the source entry holding the element
			IPackageFragmentRoot root = findPackageFragmentRoot(element);
			if (root != null && root.getPath() != null) {
				IPath path = root.getPath();
				IClasspathEntry[] entries = javaProject.getRawClasspath();
				for (int i = 0; i < entries.length; i++) {
					IClasspathEntry entry = entries[i];
					if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE
							&& entry.getPath().equals(path)) {
						IPath output = entry.getOutputLocation();
						if (output != null) {
							classFile = UMLModelHelper.resolveOutputFile(
									element, javaProject, output);
							if (classFile.exists())
								return classFile;
						}
					}
				}
				// Every source entry whose path equals the root has been tried without finding an
				// existing file.
				return null;
			}
		} catch (JavaModelException jme) {
			return null;
		}
		return null;
	}

	/**
	 * @param classifier
	 * @return
	 */
	public static List fetchOwnedAttributes(IProject project,
			Classifier classifier) {
		// The value returned by getSuperClassifier is thrown away; the call is made only so that
		// whatever it does to the classifier happens before the owned attributes are read.
		UMLModelCore.getSuperClassifier(project, classifier);
		return HelperFactory.type.getOwnedAttributes(classifier);
	}

	/**
	 * @param classifier
	 * @return
	 */
	public static List fetchOwnedOperations(IProject project,
			Classifier classifier) {
		// The same order as fetchOwnedAttributes: getSuperClassifier runs first, then the
		// operations are read.
		UMLModelCore.getSuperClassifier(project, classifier);
		return HelperFactory.type.getOwnedOperations(classifier);
	}

	/**
	 * @param super
	 * @param sub
	 * @return
	 */
	public static boolean isCompatibleType(IType _super, IType sub) {
		try {
			boolean compatible;
			// Builds the supertype hierarchy of sub, passing no progress monitor, and checks
			// whether _super appears in it; a JavaModelException gives false.
			ITypeHierarchy hierarchy = sub.newSupertypeHierarchy(null);
			compatible = hierarchy.contains(_super);
			return compatible;
		} catch (JavaModelException e) {
		}
		return false;
	}

	/**
	 * @param superCandidate
	 * @param subCandidate
	 * @return
	 */
	public static boolean isSubtypeName(IProject project,
			String superCandidate, String subCandidate) {
		// A null argument throws InvalidParameterException and is not treated as a mismatch. Equal
		// strings return true without any lookup.
		if (superCandidate == null) {
			throw new InvalidParameterException("superCandidate");
		}
		if (subCandidate == null) {
			throw new InvalidParameterException("subCandidate");
		}
		boolean checkResult = false;
		if (superCandidate.equals(subCandidate)) {
			return true;
		}
		// Both names are resolved through lookupType. If sub cannot be resolved, the result is
		// false even when the super name exists. For "java.util.List" and "java.util.ArrayList",
		// the supertype hierarchy of ArrayList contains List, so the result is true.
		IType _super = UMLModelHelper.findJavaTypeByName(project,
				superCandidate);
		IType sub = UMLModelHelper.findJavaTypeByName(project, subCandidate);
		if (sub != null) {
			if (sub.equals(_super)) {
				return true;
			}
			try {
				if (sub != null) {
					// Exceptions from building the hierarchy are swallowed, so the method returns
					// false rather than failing.
					checkResult = sub.newSupertypeHierarchy(null).contains(
							_super);
				}
			} catch (JavaModelException e) {
			} catch (NullPointerException e) {
			}
		}
		return checkResult;
	}

	/**
	 * @param property
	 * @return
	 */
	public static String describeProperty(Property property) {
		// Without a project, the suffix text comes from a new default StereotypeHelper; the
		// overload below uses the project's helper.
		return UMLModelHelper.describePropertyText(property,
				new StereotypeHelper());
	}

	/**
	 * @param property
	 * @param project
	 * @return
	 */
	public static String describeProperty(Property property, IProject project) {
		return UMLModelHelper.describePropertyText(property, UMLModelCore
				.getStereotypeHelper(project));
	}

	/**
	 * @param prop
	 * @return
	 */
	public static String describeOperation(Operation prop) {
		// Works like describeProperty: a default StereotypeHelper is used when no project is
		// given.
		return UMLModelHelper.describeOperationText(prop,
				new StereotypeHelper());
	}

	/**
	 * @param prop
	 * @param project
	 * @return
	 */
	public static String describeOperation(Operation prop, IProject project) {
		return UMLModelHelper.describeOperationText(prop, UMLModelCore
				.getStereotypeHelper(project));
	}

	/**
	 * @param op
	 * @return
	 */
	public static String getOperationSignature(Operation op) {
		// Gives "name(T1,T2)", where each T is the parameter type's UML fully qualified name and
		// an untyped parameter shows as "unknown". A null operation name makes the StringBuffer
		// constructor throw NullPointerException, which is caught, so the text then starts
		// directly with "(".
		StringBuffer sb;
		try {
			sb = new StringBuffer(op.getName());
		} catch (NullPointerException e1) {
			sb = new StringBuffer("");
		}
		boolean firstElement = true;
		// A leading comma is avoided by not adding a separator before the first parameter.
		sb.append("(");
		for (Iterator i = HelperFactory.operation.getParameters(op).iterator(); i
				.hasNext();) {
			Parameter param = (Parameter) i.next();
			if (firstElement) {
				firstElement = false;
			} else {
				sb.append(",");
			}
			Type paramType = param.getType();
			if (paramType != null) {
				sb.append(UMLModelHelper
						.getUMLFullQualifiedName(paramType));
			} else {
				sb.append("unknown");
			}
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * @param project
	 * @param m
	 * @return
	 */
	public static String getMethodSignature(IProject project, IMethod m) {
		// Gives "name(T1,T2)" built from the method's source parameter signatures. Each parameter
		// is resolved against the declaring type through UMLModelCore.getTypeName; when that
		// returns null, Signature.toString is used instead, so a primitive "I" shows as "int". The
		// first parameter is handled before the loop so that commas go only between entries.
		StringBuffer sig = new StringBuffer(m.getElementName());
		String[] paramTypesSigs = m.getParameterTypes();
		IType declaringType = m.getDeclaringType();
		sig.append("("); //$NON-NLS-1$
		if (paramTypesSigs.length > 0) {
			String paramTypes = UMLModelCore.getTypeName(project,
					declaringType, paramTypesSigs[0]);
			if (paramTypes == null) {
				paramTypes = Signature.toString(paramTypesSigs[0]);
			}
			sig.append(paramTypes);
			for (int i = 1; i < paramTypesSigs.length; i++) {
				paramTypes = UMLModelCore.getTypeName(project, declaringType,
						paramTypesSigs[i]);
				if (paramTypes == null) {
					paramTypes = Signature.toString(paramTypesSigs[i]);
				}
				sig.append(","); //$NON-NLS-1$
				sig.append(paramTypes);
			}
		}
		sig.append(")"); //$NON-NLS-1$
		return sig.toString();
	}

	/**
	 * @param project
	 * @param enclosingType
	 * @param typeName
	 * @return
	 */
	public static String resolveTypeName(IProject project,
			IType enclosingType, String typeName) {
		// Handles wildcard signatures before resolving. A '+' (extends) bound is stripped so the
		// bound type is resolved. A '-' (super) or '*' (unbounded) wildcard returns
		// java.lang.Object at once. A null name gives null.
		char acc = '+';
		String qname = null;
		String sig = null;
		if (typeName != null) {
			if (typeName.startsWith(String.valueOf(acc))) {
				typeName = typeName.substring(1, typeName.length());
			} else if (typeName.startsWith(String.valueOf('-'))
					|| typeName.startsWith(String.valueOf('*'))) {
				return "java.lang.Object";
			}
			// Erasure removes type arguments and getElementType removes array dimensions, so
			// "[QList<QString;>;" is resolved as "QList;" and the result has no "[]" suffix.
			sig = Signature.getElementType(Signature.getTypeErasure(typeName));
			qname = UMLModelCore.getTypeName(project, enclosingType, sig);
			if (qname == null) {
				qname = Signature.toString(sig);
			}
			return qname;
		}
		return null;
	}

	/**
	 * @param typename
	 * @return
	 */
	public static String stripDimensions(String typename) {
		// findElementTypeEnd is inherited. When it returns -1 the name is returned unchanged;
		// otherwise everything from that position on is dropped and the rest is trimmed.
		String result = typename;
		int end = UMLModelHelper.findElementTypeEnd(typename);
		if (end != -1) {
			result = typename.substring(0, end).trim();
		}
		return result;
	}

	/**
	 * @param java
	 * @return
	 */
	public static String getQualifiedName(IJavaElement java) {
		// Types and class files return their dotted fully qualified name, with any remaining '$'
		// turned into '.', so "p.Outer$Inner" becomes "p.Outer.Inner".
		if (java.getElementType() == IJavaElement.TYPE) {
			String name = ((IType) java).getFullyQualifiedName('.');
			if (name.indexOf('$') != -1) {
				return name.replace('$', '.');
			} else {
				return name;
			}
		} else if (java.getElementType() == IJavaElement.CLASS_FILE
				&& ((IClassFile) java).getType() != null) {
			String name = ((IClassFile) java).getType().getFullyQualifiedName(
					'.');
			if (name.indexOf('$') != -1) {
				return name.replace('$', '.');
			} else {
				return name;
			}
		}
		// For any other element, the element's own name is pushed first and then any enclosing
		// package fragment up to the root; popping prints the package first, separated by dots.
		StringBuffer buffer = new StringBuffer();
		Stack stack = new Stack();
		stack.push(java);
		for (IJavaElement parent = java.getParent(); parent != null; parent = parent
				.getParent()) {
			if (parent.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
				stack.push(parent);
			} else if (parent.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
				break;
			}
		}
		boolean firstElement = true;
		while (!stack.empty()) {
			IJavaElement element = (IJavaElement) stack.pop();
			if (firstElement == true) {
				firstElement = false;
			} else {
				buffer.append(".");
			}
			buffer.append(JavaModelHelper.getElementName(element));
		}
		return buffer.toString();
	}

	/**
	 * @param project
	 * @param m
	 * @return
	 */
	public static String getReturnTypeName(IProject project, IMethod m) {
		// The array dimensions are removed from the return signature before it is resolved, so
		// "[[I" is resolved as "I" and gives "int". A JavaModelException gives null.
		IType declaringType = m.getDeclaringType();
		String sig;
		String qname;
		try {
			sig = Signature.getElementType(m.getReturnType());
			qname = UMLModelCore.getTypeName(project, declaringType, sig);
		} catch (JavaModelException e) {
			return null;
		}
		if (qname != null) {
			return qname;
		}
		return Signature.toString(sig);
	}

	/**
	 * @param project
	 * @param m
	 * @return
	 */
	public static String getReturnTypeWithArrays(IProject project, IMethod m) {
		// The array count is read before the dimensions are stripped, and then one "[]" is
		// appended per dimension, so "[[QString;" gives the resolved String name followed by
		// "[][]". If the model throws before qname is set, null is returned.
		String sig;
		String qname = null;
		IType declaringType = m.getDeclaringType();
		try {
			sig = m.getReturnType();
			int arrCount = Signature.getArrayCount(sig);
			sig = Signature.getElementType(sig);
			qname = UMLModelCore.getTypeName(project, declaringType, sig);
			if (qname == null) {
				qname = Signature.toString(sig);
			}
			for (int i = 0; i < arrCount; i++) {
				qname += "[]";
			}
		} catch (JavaModelException e) {
			return qname;
		}
		return qname;
	}

	/**
	 * @param project
	 * @param field
	 * @return
	 */
	public static String getFieldTypeName(IProject project, IField field) {
		// Goes through resolveTypeName, so a field declared as String[] or List<String> reports
		// only the erased element type name. A JavaModelException gives null.
		IType declaringType = field.getDeclaringType();
		try {
			return UMLModelHelper.resolveTypeName(project, declaringType, field
					.getTypeSignature());
		} catch (JavaModelException e) {
		}
		return null;
	}

	/**
	 * @param typ
	 * @return
	 */
	public static IJavaElement getEnclosingElement(IType typ) {
		// For a nested type, the outer type is found by name by cutting the fully qualified name
		// at its last '$' ("p.A$B" looks up "p.A"); a top-level type returns its JDT parent,
		// usually its compilation unit or class file.
		String typeName = typ.getFullyQualifiedName();
		IJavaElement enclosing = typ.getParent();
		int pos = typeName.lastIndexOf('$');
		if (pos != -1) {
			String enclosingTypeName = typeName.substring(0, pos);
			enclosing = UMLModelHelper.findJavaTypeByName(typ.getJavaProject()
					.getProject(), enclosingTypeName);
		}
		return enclosing;
	}

	/**
	 * @param property
	 * @return
	 */
	public static String describePropertyDetailed(IProject project,
			Property property, boolean showclass, boolean showDetail) {
		// Starts with the property's Java name. When either flag is set, it adds the template
		// binding text, and then a multiplicity when none is shown yet. For 0 to -1 it adds "
		// [0..*]"; for 0 to 1, " [0..1]"; for 2 to 2, " [2]". The default 1 to 1 adds nothing. The
		// ": " separator is written only when showclass is set.
		StringBuffer sb = new StringBuffer();
		sb.append(PropertyHelper.getPropertyJavaName(project, property));
		if (showclass || showDetail) {
			if (showclass) {
				sb.append(": ");
			}
			UML2TemplateHelper.templateHelper.appendTemplateBindingString(
					project, sb, property, UMLModelCore
							.getStereotypeHelper(project),
					UML2TemplateHelper.createTemplateOptions(), showclass,
					showDetail);
			int lowerLimit = property.getLower();
			int upperLimit = property.getUpper();
			// The test checks the whole buffer, so a ']' anywhere in the name or the template text
			// also stops the multiplicity from being added.
			if (sb.indexOf("]") == -1) {
				// Only add if no multiplicity already present
				if (lowerLimit != upperLimit) {
					sb.append(" [").append(lowerLimit).append("..");
					if (upperLimit == -1) {
						sb.append("*");
					} else {
						sb.append(upperLimit);
					}
					sb.append("]");
				} else if (lowerLimit != 1) {
					sb.append(" [").append(lowerLimit).append("]");
				}
			}
		}
		return sb.toString();
	}

	/*
	 * ============== Helper functions ==============
	 */

	/**
	 * @param project
	 * @param cls
	 * @return
	 */
	public static List getNestedClassifiers(IProject project, Classifier cls) {
		// The same order as the other fetch helpers: getSuperClassifier runs before the nested
		// classifiers are read.
		UMLModelCore.getSuperClassifier(project, cls);
		return HelperFactory.type.getNestedClassifiers(cls);
	}

	/*
	 * @param uri @param loadOnDemand @return
	 */
	public static Resource loadResource(URI uri, boolean loadOnDemand) {
		// Loads through the resource set shared from UMLModelCore, using the inherited
		// getResource, so repeated loads of one URI go to the same set.
		return getResource(UMLModelCore.getResourceSet(), uri, loadOnDemand);

	}

	/**
	 * @param op
	 * @param method
	 * @param st
	 * @return
	 */
	public static boolean matchesOperation(Operation op, IMethod method,
			IType st) {
		// An operation with a null name passes the name check for any method. A missing or
		// non-existent supertype st rejects the match at once. After that, result only ever moves
		// from true to false, so every check runs even after one has failed.
		if (op.getName() != null && !op.getName().equals(method.getElementName())) {
			return false;
		}
		if (st == null || !st.exists()) {
			return false;
		}
		IProject project = method.getJavaProject().getProject();
		boolean result = true;
		try {
			String[] pTypes = method.getParameterTypes();
			UMLModelMapper mapper = (UMLModelMapper) UMLModelCore
					.getModelManager(project).getModelMapper();

			try {
				// The Java return signature is interned in the context of st, so the comparison
				// below is between UML Type objects, using equals.
				Type jType = mapper.internType(st, null, method.getReturnType());
				// Counts the operation's parameters without its return result: two in-parameters
				// plus one return parameter gives 3 owned parameters, minus 1, so 2.
				int iSize = (op.getReturnResult() == null) ? op
						.getOwnedParameters().size() : (op.getOwnedParameters()
						.size() - 1);
				// if number of parameters match?
				if (pTypes.length != iSize) {
					result = false;
				}
				// The three conditions together mean that an operation with a return result must
				// have a resolvable Java return type equal to its own. An operation without a
				// return result matches whatever the Java method returns.
				if ((jType == null && op.getReturnResult() != null)
						|| (op.getReturnResult() != null && jType == null)
						|| (op.getReturnResult() != null && jType != null && !op
								.getReturnResult().getType().equals(jType))) {
					result = false;
				}
				// Compare parameter types.
				for (int i = 0; i < pTypes.length; i++) {
					Type pType = mapper.internType(st, null, pTypes[i]);
					Parameter param = op.getOwnedParameters()
							.get(i);
					if (!param.getDirection().equals(
							ParameterDirectionKind.RETURN_LITERAL)
							&& !param.getType().equals(pType)) {
						result = false;
					}
				}
			} catch (CoreException e) {
				result = false;
			}
		} catch (Exception jme) {
			result = false;
		}
		return result;
	}

	/**
	 * @param project
	 * @param cl
	 * @param type
	 * @return
	 */
	public static IField[] findMatchingFields(IProject project, IType cl,
			IType type) {
		// A null class or type gives an empty array. Fields are kept when isSubtypeName says their
		// resolved type name equals, or is a subtype of, the qualified name of type. A
		// JavaModelException keeps whatever was collected before it.
		if (cl == null || type == null) {
			return new IField[0];
		}
		Vector fields = new Vector();
		try {
			IField[] all = cl.getFields();
			String name = UMLModelHelper.getQualifiedName(type);
			for (int i = 0; i < all.length; i++) {
				String typeName = UMLModelHelper.getFieldTypeName(project,
						all[i]);
				if (UMLModelHelper.isSubtypeName(project, name, typeName)) {
					fields.addElement(all[i]);
				}
			}
		} catch (JavaModelException e) {
		}
		IField result[] = new IField[fields.size()];
		fields.copyInto(result);
		return result;
	}

	/**
	 * @param operation
	 * @param stereotypeHelper
	 * @param isWrapperForNonStringableParameters
	 * @return String A method signature describing the operation
	 */
	public static String createMethodSignature(Operation operation,
			 IStereotypeHelper stereotypeHelper,
			boolean isWrapperForNonStringableParameters) {
		// Builds a JDT method signature from the UML parameters. A single-valued typed parameter
		// uses its UML fully qualified name; a multi-valued one becomes "Collection". Either gets
		// one "[]" for each dimension the stereotype helper reports. Untyped parameters are left
		// out. A parameter typed "java.lang.String" gives "(Ljava.lang.String;)" when no return
		// signature is produced.
		String paramElemType = "";
		List paramSignatures = new ArrayList();
		String retSignature = "";
		for (Iterator iter = operation.getOwnedParameters().iterator(); iter
				.hasNext();) {
			Parameter parameter = (Parameter) iter.next();
			// Create param signature using element type
			Type parType = parameter.getType();
			paramElemType = "";

			if (parType != null) {
				if (parameter.getUpper() == 1) {
					paramElemType = UMLModelHelper
							.getUMLFullQualifiedName(parType);
				} else {
					// Multiple parameter -> will become collection
					paramElemType = "Collection";
				}
			}
			int array_dim = stereotypeHelper.getDimension(parameter);
			if (paramElemType != null && !paramElemType.equals("")) {
				for (int d = 0; d < array_dim; d++) {
					paramElemType += "[]";
				}
			}
			// Build signature for parameter
			if (parameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
				// The return type goes into the signature only when the caller asks for it and the
				// return parameter has a type; otherwise retSignature stays empty.
				if (isWrapperForNonStringableParameters
						&& !paramElemType.equals("")) {
					retSignature = Signature.createTypeSignature(paramElemType, true);
				}
				// Otherwise void is the signature (same as empty signature)
			} else { // this is normal parameter, not a returned value
				if (paramElemType != null && !paramElemType.equals("")
						&& !paramElemType.equals("[]")) {
					paramSignatures.add(Signature.createTypeSignature(
							paramElemType, true));
				}
			}
		} // foreach parameter
		String params[] = new String[paramSignatures.size()];
		paramSignatures.toArray(params);
		return Signature.createMethodSignature(params, retSignature);
	}

	/**
	 * @param project
	 * @param m
	 * @param returnType
	 * @return
	 */
	public static String getBinaryMethodSignature(IProject project, IMethod m, boolean returnType) {
		// Gives only the parenthesised parameter list, plus the return type when asked, not the
		// method name. A signature whose length minus its array count is 1 is a primitive, such as
		// "I" or "[[I", and is copied as it is. Any other is rewritten as one '[' per dimension,
		// then 'L', the resolved element name and ';': "[QString;" becomes "[L" plus the resolved
		// name plus ";".
		StringBuffer sig = new StringBuffer();
		String[] paramTypesSigs = m.getParameterTypes();
		IType declaringType = m.getDeclaringType();
		sig.append("("); //$NON-NLS-1$
		for (int i = 0; i < paramTypesSigs.length; i++) {
			String paramType = paramTypesSigs[i];
			int at = Signature.getArrayCount(paramType);
			if (paramType.length() - at != 1) {
				String elemType = paramType.substring(at);
				String paramTypes = UMLModelCore.getTypeName(project,
						declaringType, elemType);
				if (paramTypes == null) {
					paramTypes = Signature.toString(elemType);
				}
				// Post-decrementing at writes exactly at brackets: at 2 gives two '['.
				while (at-- != 0) {
					sig.append('[');
				}
				sig.append('L').append(paramTypes).append(';');
			} else {
				sig.append(paramType);
			}
		}
		sig.append(")");
		// The return type follows the same primitive and reference rule as the parameters. A
		// failure to read it is logged and makes the whole signature null.
		if (returnType) {
			String paramType;
			try {
				paramType = m.getReturnType();
			} catch (JavaModelException e) {
				LogManager.error(e);
				return null;
			}
			int at = Signature.getArrayCount(paramType);
			if (paramType.length() - at != 1) {
				String elemType = paramType.substring(at);
				String paramTypes = UMLModelCore.getTypeName(project,
						declaringType, elemType);
				if (paramTypes == null) {
					paramTypes = Signature.toString(elemType);
				}
				while (at-- != 0) {
					sig.append('[');
				}
				sig.append('L').append(paramTypes).append(';');
			} else {
				sig.append(paramType);
			}
		}
		return sig.toString();
	}

	/**
	 * @param project
	 * @param st
	 * @param operation
	 * @param returnType
	 * @return
	 */
	public static String getBinaryMethodSignature(IProject project, IType st,
			Operation operation, boolean returnType) {
		// Uses the first method of st, in getMethods order, that matchesOperation accepts; null
		// when none matches or the model throws.
		try {
			IMethod method = null;
			IMethod[] candidates = st.getMethods();
			for (int i = 0; i < candidates.length; i++) {
				IMethod candidate = candidates[i];
				if (UMLModelHelper.matchesOperation(operation, candidate, st)) {
					method = candidate;
					break;
				}
			}
			if (method == null) {
				return null;
			}
			return UMLModelHelper.getBinaryMethodSignature(project, method, returnType);
		} catch (JavaModelException e) {
			LogManager.error(e);
			return null;
		}
	}

	/**
	 * @param buffer
	 * @param param
	 * @param project_stereotype_helper
	 * @param bindingParameters
	 */
	public static void appendParameterTemplate(StringBuffer buffer,
			Parameter param,
			 IStereotypeHelper project_stereotype_helper,
			Map bindingParameters, boolean showClass, boolean showDetail) {
		// Passes a null project to the template helper, unlike describePropertyDetailed.
		UML2TemplateHelper.templateHelper.appendTemplateBindingString(null,
				buffer, param, project_stereotype_helper, bindingParameters,
				showClass, showDetail);
	}

	/**
	 * @param buffer
	 * @param property
	 * @param project_stereotype_helper
	 * @param bindingParameters
	 */
	public static void appendPropertyTemplate(StringBuffer buffer,
			Property property,
			 IStereotypeHelper project_stereotype_helper,
			Map bindingParameters, boolean showClass, boolean showDetail) {
		UML2TemplateHelper.templateHelper.appendTemplateBindingString(null,
				buffer, property, project_stereotype_helper, bindingParameters,
				showClass, showDetail);
	}

	/**
	 * @param buffer
	 * @param type
	 * @param stereotypeHelper
	 * @param bindingParameters
	 */
	public static void appendTypeTemplate(StringBuffer buffer, Type type,
			 IStereotypeHelper stereotypeHelper,
			Map bindingParameters) {
		// The type is cast to TemplateableElement before it is passed on; a null type goes to the
		// template helper as null.
		UML2TemplateHelper.templateHelper.appendTemplateBindingString(buffer,
				(TemplateableElement) type, stereotypeHelper, bindingParameters);

	}

	/*
	 * @param uri @return
	 */
	public static Resource loadResource(URI uri) {
		// Creates the resource in the resource set shared from UMLModelCore, using the inherited
		// createResource.
		return createResource(UMLModelCore.getResourceSet(), uri);

	}

	/**
	 * @param cls
	 */
	public static void initClassifier(Classifier cls) {
	}

	/**
	 * @param cls
	 * @param name
	 * @return
	 */
	public static Property findAttribute(IProject project, Classifier cls,
			String name) {
		// Searches the attributes returned by fetchOwnedAttributes, so getSuperClassifier runs
		// first; the first attribute whose name equals name is returned.
		for (Iterator i = UMLModelHelper.fetchOwnedAttributes(project, cls)
				.iterator(); i.hasNext();) {
			Property p = (Property) i.next();
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * @param cls
	 * @param name
	 * @return
	 */
	public static Property findAttribute(Classifier cls, String name) {
		// Reads the owned attributes without calling getSuperClassifier and skips unnamed
		// attributes through the null check.
		for (Iterator i = HelperFactory.type.getOwnedAttributes(cls).iterator(); i
				.hasNext();) {
			Property p = (Property) i.next();
			String attrName = p.getName();
			if (attrName != null && attrName.equals(name)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * @param project
	 * @param cls
	 * @param name
	 * @return
	 */
	public static Property findAttributeChecked(IProject project,
			Classifier cls, String name) {
		// A null name returns before any model work. Comparing name.equals(p.getName()) lets
		// unnamed attributes fall through without a null check.
		if (name == null) {
			return null;
		}
		UMLModelCore.getSuperClassifier(project, cls);
		for (Iterator i = HelperFactory.type.getOwnedAttributes(cls).iterator(); i
				.hasNext();) {
			Property p = (Property) i.next();
			if (name.equals(p.getName())) {
				return p;
			}
		}
		return null;
	}

	/**
	 * @param project
	 * @param qualifiedPackageName
	 * @return
	 */
	public static DiagramResource[] getDiagramResources(IProject project,
			String qualifiedPackageName) {
		// Each non-Java resource of the package is offered to DiagramResourceFactory, and
		// resources it turns down with null are skipped. An unknown package, or a
		// JavaModelException from listing the resources, gives an empty array.
		IPackageFragment pname = UMLModelHelper.findPackage(project,
				qualifiedPackageName);
		if (pname == null) {
			return new DiagramResource[0];
		}
		Vector resources = new Vector();
		try {
			Object[] ress = pname.getNonJavaResources();
			for (int i = 0; i < ress.length; i++) {
				if (ress[i] instanceof IResource) {
					DiagramResource diagramResource = DiagramResourceFactory
							.create((IResource) ress[i]);
					if (diagramResource != null) {
						resources.addElement(diagramResource);
					}
				}
			}
		} catch (JavaModelException jme) {
		}
		DiagramResource[] result = new DiagramResource[resources.size()];
		resources.copyInto(result);
		return result;
	}

	/**
	 * @param cls
	 * @param parent
	 * @return
	 */
	public static Generalization findGeneralization(Classifier cls,
			Classifier parent) {
		// Compares the general classifier by identity, not equals, and returns the first
		// generalization that points at parent.
		for (Iterator iter = cls.getGeneralizations().iterator(); iter
				.hasNext();) {
			Generalization gen = (Generalization) iter.next();
			if (gen.getGeneral() == parent) {
				return gen;
			}
		}
		return null;
	}

	/**
	 * @param cls
	 * @param contract
	 * @return
	 */
	public static InterfaceRealization findInterfaceRealization(
			Classifier cls, Classifier contract) {
		// Only UML Classes are searched for interface realizations; any other classifier gives
		// null. The contract is also compared by identity.
		if (cls instanceof org.eclipse.uml2.uml.Class) {
			for (Iterator iter = ((org.eclipse.uml2.uml.Class) cls).getInterfaceRealizations()
					.iterator(); iter.hasNext();) {
				InterfaceRealization gen = (InterfaceRealization) iter.next();
				if (gen.getContract() == contract) {
					return gen;
				}
			}
		}
		return null;
	}

	/**
	 * @param project
	 * @param elem
	 * @return
	 */
	public static IMember findJavaMember(IProject project, NamedElement elem) {
		// Maps a UML element to its Java counterpart. For a feature or enumeration literal, the
		// owning namespace (cast to Classifier) is resolved to a Java type first. Properties and
		// literals become fields, operations go through findMemberForOperation, and other features
		// return the owning type itself. Classes, interfaces and enumerations are looked up
		// directly, and anything else gives null.
		IType type;
		IJavaProject javaProject = JavaCore.create(project);
		if (elem instanceof Feature || elem instanceof EnumerationLiteral) {
			Classifier cls = (Classifier) elem.getNamespace();
			if (cls == null) {
				return null;
			}
			type = UMLModelHelper.lookupType(javaProject, UMLModelHelper
					.getUMLFullQualifiedName(cls));
			if ((type == null) || (!type.exists())) {
				return null;
			}
			if (elem instanceof Property
					|| elem instanceof EnumerationLiteral) {
				String name = elem.getName();
				if (name == null) {
					return null;
				}
				// getField returns a handle whether or not the field exists, so membership in
				// getFields() is what decides; a name the type does not declare gives null.
				IField field = type.getField(name);
				if (field == null) {
					return null;
				}
				try {
					IField[] fields = type.getFields();
					boolean found = false;
					for (int i = 0; i < fields.length; i++) {
						if (field.equals(fields[i])) {
							found = true;
							break;
						}
					}
					return found ? field : null;
				} catch (JavaModelException jme) {
					jme.printStackTrace();
				}
				return null;
			} else if (elem instanceof Operation) {
				return UMLModelHelper.findMemberForOperation(project, type,
						(Operation) elem);
			} else {
				return type;
			}
		}
		else if (elem instanceof org.eclipse.uml2.uml.Class || elem instanceof Interface
				|| elem instanceof Enumeration) {
			return lookupType(javaProject, getUMLFullQualifiedName((Classifier) elem));
		}
		return null;
	}

	/**
	 * @param project
	 * @param type
	 * @return
	 */
	public static IType findJavaType(IProject project, Type type) {
		return lookupType(JavaCore.create(project), UMLModelHelper
				.getUMLFullQualifiedName(type));
	}

	/**
	 * @param ns
	 * @return
	 */
	public static boolean hasNoUmlAnnotation(Namespace ns) {
		// True when the namespace has no EAnnotation whose source is "UML".
		if (ns.getEAnnotation("UML") != null) {
			return false;
		}
		return true;
	}

	/**
	 * @param project
	 * @param qualifiedName
	 * @return
	 */
	public static IType findJavaTypeByName(IProject project,
			String qualifiedName) {
		IJavaProject javaProject = JavaCore.create(project);
		return lookupType(javaProject, qualifiedName);
	}

	/**
	 * The Java type of the given qualified name in the given project, or null: same as
	 * {@link #findJavaTypeByName(IProject, String)}.
	 */
	public static IType findType(IProject project, String qualifiedName) {
		return findJavaTypeByName(project, qualifiedName);
	}

	/**
	 * The Java type of the given name in the given Java project, or null: same as
	 * {@link #lookupType(IJavaProject, String)}.
	 */
	public static IType findType(IJavaProject project, String typeName) {
		return lookupType(project, typeName);
	}

	/**
	 * The Java type of the given UML type in the given project, or null: same as
	 * {@link #findJavaType(IProject, Type)}.
	 */
	public static IType findType(IProject project, Type type) {
		return findJavaType(project, type);
	}

	/**
	 * @param project
	 * @param typeName
	 * @return
	 */
	public static IType lookupType(IJavaProject project, String typeName) {
		// Array dimensions are stripped first. A name that starts with "/" loses everything up to
		// and including its first '.', so "/proj.a.B" is looked up as "a.B".
		if (typeName == null) {
			return null;
		}
		typeName = UMLModelHelper.stripDimensions(typeName);
		if (typeName.startsWith("/")) {
			typeName = typeName.substring(typeName.indexOf('.') + 1);
		}
		String unresolvedName = typeName;
		IType result = null;
		try {
			NullProgressMonitor pm = new NullProgressMonitor();
			// Try the direct lookup first.
			result = project.findType(typeName.replaceAll("\\$", "."), pm);
			if (result == null) {
				Stack parts = new Stack();
				IPackageFragment[] fragments = null;
				/*
				 * Split type name from package name, e.g. foo.bar.Type ->
				 * package foo.bar, type Type.
				 */
				while (true) {
					String packageName;
					String classifiedName;
					int pos = typeName.lastIndexOf('.');
					if (pos == -1) {
						packageName = "";
						classifiedName = typeName;
					} else {
						classifiedName = typeName.substring(pos + 1);
						packageName = typeName.substring(0, pos);
					}
					parts.push(classifiedName);
					fragments = ((JavaProject) project)
							.newNameLookup((WorkingCopyOwner) null).findPackageFragments(
									packageName, false);
					if (fragments != null) {
						break;
					}
					typeName = packageName;
				}
				if (parts.empty()) {
					return null;
				}
				// Source compilation units of each matching package are searched before its class
				// files; the first nested type found is returned.
				for (int i = 0; i < fragments.length; i++) {
					ICompilationUnit[] units = fragments[i]
							.getCompilationUnits();
					for (int j = 0; j < units.length; j++) {
						IType[] types = units[j].getTypes();
						for (int k = 0; k < types.length; k++) {
							// findNestedType pops segments as it goes down, so each top-level
							// candidate starts from its own copy of the full path.
							Stack copy = (Stack) parts.clone();
							String name = (String) copy.pop();
							IType nested = findNestedType(types[k], name, copy);
							if (nested != null) {
								return nested;
							}
						}
					}
					IClassFile[] classFiles = fragments[i].getClassFiles();
					for (int j = 0; j < classFiles.length; j++) {
						IClassFile cf = classFiles[j];
						IType type = cf.getType();
						Stack copy = (Stack) parts.clone();
						String name = (String) copy.pop();
						IType nested = findNestedType(type, name, copy);
						if (nested != null) {
							return nested;
						}
					}
				}
			}
			// Record an unresolved qualified name with the model manager.
			if (result == null && unresolvedName != null
					&& unresolvedName.indexOf('.') != -1) {
				// The name checked for a '.' and recorded is the one looked up, even when the
				// fallback loop has shortened typeName.
				// Names are recorded only while the manager is collecting unresolved types, and
				// each name only once.
				if (UMLModelCore.getModelManager(project.getProject())
						.isReverseMethod()) {
					// The jar-dependant flag is set before the duplicate check, so it is set even
					// when the name was already recorded; both return paths give the null result.
					UMLModelCore.getModelManager(project.getProject())
							.setJarDependant(true);
					if (!UMLModelCore.getModelManager(project.getProject())
							.getJarDependencies()
							.contains(unresolvedName)) {
						UMLModelCore.getModelManager(project.getProject())
								.addJarDependency(unresolvedName);
						return result;
					}
				}
			}
			return result;
		} catch (CoreException jme) {
			// A CoreException is logged and a NullPointerException is dropped quietly; both end in
			// null.
			LogManager.error(jme);
		} catch (NullPointerException e) {
		}
		return null;
	}

	/**
	 * @param st
	 * @param method
	 * @param type
	 * @return
	 */
	public static Operation findOperation(Classifier st, IMethod method,
			IType type) {
		// Returns the first owned operation, in list order, that matchesOperation pairs with the
		// method; null when none does.
		for (Iterator j = HelperFactory.type.getOwnedOperations(st)
				.iterator(); j.hasNext();) {
			Operation operation = (Operation) j.next();
			if (UMLModelHelper.matchesOperation(operation, method, type)) {
				return operation;
			}
		}
		return null;
	}

	/**
	 * @param type
	 * @param typeName
	 * @return
	 */
	public static String resolveQualifiedName(IType type, String typeName) {
		// Primitive names come back unchanged. Any array suffix is split off, the base name is
		// resolved against the original (non-working-copy) type, and then the suffix is put back.
		// For "List[]", "List" resolves to package "java.util" and type "List", giving
		// "java.util.List[]".
		if (JavaConstants.isPrimitiveType(typeName)) {
			return typeName;
		}
		int pos = UMLModelHelper.findElementTypeEnd(typeName);
		String sig = null;
		if (pos != -1) {
			sig = typeName.substring(pos);
			typeName = typeName.substring(0, pos);
		}
		String name = genericJavaQualifiedName(typeName);
		IType original = JavaModelHelper.toOriginal(type);
		try {
			String result = null;
			String[][] res = original.resolveType(name);
			// resolveType returns null when the name cannot be resolved from the type's context,
			// so a second try qualifies it with the type's own package.
			if (res == null) {
				// check in current package
				IPackageFragment parentPr = (IPackageFragment) (original
						.getAncestor(IJavaElement.PACKAGE_FRAGMENT));
				if (parentPr != null) {
					res = original.resolveType(JavaModelHelper
							.getElementName(parentPr)
							+ "." + name);
				}
			}
			// Only the first of several possible resolutions is used. An empty package part means
			// the default package, so no leading dot is written.
			if (res != null) {
				String n1 = res[0][0];
				if (n1.equals(""))
					result = res[0][1];
				else
					result = n1 + "." + res[0][1];
			} else {
				// When the type context cannot resolve the name, it is kept as it stands only if
				// lookupType finds it in the project; otherwise the result is null, and no suffix
				// is added.
				IType jType = UMLModelHelper.lookupType(original
						.getJavaProject(), name);
				if (jType != null) {
					result = name;
				}
			}
			if (sig != null && result != null) {
				result = result + sig;
			}
			return result;
		} catch (JavaModelException jme) {
			LogManager.error(jme);
		}
		return null;
	}

	/**
	 * Return the resolved type name with the suffix of the signature's
	 * element type
	 * 
	 * @param project
	 * @param enclosingType
	 * @param sig
	 * @return
	 */
	public static String resolveTypeSignature(IProject project,
			IType enclosingType, String sig) {
		// resolveTypeName drops array dimensions, so they are taken back from the readable form:
		// "[QString;" gives the resolved element name and "String[]", whose suffix "[]" is
		// appended.
		String shortName = UMLModelHelper.resolveTypeName(project,
				enclosingType, sig);
		// check for array signature
		String signature = Signature.toString(sig);
		int pos = UMLModelHelper.findElementTypeEnd(signature);
		if (pos != -1) {
			String arrPart = signature.substring(pos);
			int arrPartLength = arrPart.length();
			// For "java.util.List" the suffix is appended at once, skipping the check below
			// against suffix doubling.
			if (shortName.equals("java.util.List")) {
				return shortName + arrPart;
			}
			try {
				// If the resolved name already ends with the suffix, the suffix is cut off first,
				// so it appears once.
				if (shortName.endsWith(arrPart)) {
					shortName = shortName.substring(0, shortName.length()
							- arrPartLength);
				}
				shortName += arrPart;
			} catch (Exception e) {
				return shortName + arrPart;
			}
		}
		return shortName;
	}

	/**
	 * @param project
	 * @param enclosingType
	 * @param sig
	 * @return
	 */
	public static String resolveErasedTypeName(IProject project,
			IType enclosingType, String sig) {
		// The erasure is applied here as well as inside resolveTypeName; the result is the element
		// type name without type arguments or dimensions.
		return UMLModelHelper.resolveTypeName(project, enclosingType, Signature
				.getTypeErasure(sig));
	}

	/**
	 * @param java
	 * @param javaProject
	 * @param outputLocation
	 * @return
	 */
	public static IFile resolveOutputFile(IJavaElement java,
			IJavaProject javaProject, IPath outputLocation) {
		// Builds a project-relative path: the output folder without its leading "/project/" part,
		// then one folder per package segment, then enclosing type names joined by '$', then the
		// element name and ".class". For project "demo", output "/demo/bin" and type Inner inside
		// Outer in package a.b, the length check 5 < 9 passes, substring(6) gives "bin", and the
		// path is "bin/a/b/Outer$Inner.class". An output folder equal to the project root leaves
		// outputName empty.
		String projectName = javaProject.getProject().getName();
		String path = outputLocation.toString();
		String outputName = "";
		if (projectName.length() + 1 < path.length()) {
			outputName = path.substring(projectName.length() + 2);
		}
		StringBuffer sb = new StringBuffer();
		sb.append(outputName).append('/');
		IJavaElement[] ancestors = UMLModelHelper.getAncestorElements(java);
		// Stays true until the first type name is written; after that, each later type name, and
		// the element name itself, is preceded by '$'.
		boolean afterCompilationUnit = true;
		for (int i = 0; i < ancestors.length; i++) {
			IJavaElement element = ancestors[i];
			String s = JavaModelHelper.getElementName(ancestors[i]);
			if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
				String[] elements = Signature.getSimpleNames(s);
				for (int j = 0; j < elements.length; j++) {
					sb.append(elements[j]).append('/');
				}
			} else if (element.getElementType() == IJavaElement.TYPE) {
				if (!afterCompilationUnit)
					sb.append('$');
				sb.append(s);
				afterCompilationUnit = false;
			}
		}
		if (!afterCompilationUnit)
			sb.append('$');
		sb.append(JavaModelHelper.getElementName(java)).append(".class");
		return javaProject.getProject().getFile(sb.toString());
	}

	/**
	 * @param property
	 * @param project_stereotype_helper
	 * @return
	 */
	private static String describePropertyText(Property property, IStereotypeHelper project_stereotype_helper) {
		// Gives "name: " followed by the type's template text. The type part always uses a new
		// default StereotypeHelper with class-qualified names turned off, and only the suffix uses
		// the helper passed in.
		StringBuffer sb = new StringBuffer();
		sb.append(property.getName());
		sb.append(": ");
		Map bindingParameters = UML2TemplateHelper.createTemplateOptions();
		bindingParameters.put("class qualified name", Boolean.FALSE);
		UMLModelHelper.appendTypeTemplate(sb, property.getType(),
				new StereotypeHelper(), bindingParameters);
		UML2TemplateHelper.templateHelper.appendTemplateSuffixString(sb,
				property, project_stereotype_helper,
				bindingParameters);
		return sb.toString();
	}

	/**
	 * @param prop
	 * @param project_stereotype_helper
	 * @return
	 */
	private static String describeOperationText(Operation prop, IStereotypeHelper project_stereotype_helper) {
		// Gives "name(T1,T2): R" followed by the template suffix. A null name prints "null".
		// Return-direction parameters are left out of the list, and the last one seen supplies R,
		// which is its type's simple name. If there is no return parameter, or it has no type, ":
		// R" is left out.
		StringBuffer sb = new StringBuffer(prop.getName() != null ? prop
				.getName() : "null");
		boolean firstElement = true;
		Parameter returnParameter = null;
		Map bindingParameters = UML2TemplateHelper.createTemplateOptions();
		bindingParameters.put("class qualified name", Boolean.FALSE);
		sb.append("(");
		for (Iterator iter = ((List) prop.getOwnedParameters()).iterator(); iter
				.hasNext();) {
			Parameter parameter = (Parameter) iter.next();
			if (parameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
				returnParameter = parameter;
				continue;
			}
			if (firstElement == true) {
				firstElement = false;
			} else {
				sb.append(",");
			}
			UMLModelHelper.appendTypeTemplate(sb, parameter.getType(),
					project_stereotype_helper, bindingParameters);
		}
		sb.append(")");
		if (returnParameter != null) {
			Type rt = returnParameter.getType();
			if (rt != null) {
				sb.append(": ").append(rt.getName());
			}
		}
		UML2TemplateHelper.templateHelper.appendTemplateSuffixString(sb, prop,
				project_stereotype_helper, bindingParameters);
		return sb.toString();
	}

	/**
	 * @param type
	 * @param fullyQualifiedName
	 * @param parts
	 * @return
	 */
	private static IType findNestedType(IType type, String fullyQualifiedName,
			Stack parts) {
		// Matches type's simple name, then takes the next segment from parts and searches the
		// member types depth-first. An empty stack at a match means the path is fully resolved.
		// Callers pass a copy because parts is consumed as the search goes down.
		if (type.getElementName().equals(fullyQualifiedName) == true) {
			if (parts.empty() == true) {
				return type;
			}
			String name = (String) parts.pop();
			try {
				IType types[] = type.getTypes();
				for (int i = 0; i < types.length; i++) {
					IType result = findNestedType(types[i], name, parts);
					if (result != null) {
						return result;
					}
				}

			} catch (JavaModelException jme) {
				LogManager.error(jme);
			}
			return null;
		}
		return null;
	}

	/**
	 * @param javaProject
	 * @param fullyQualifiedName
	 * @return
	 */
	private static IType searchType(IJavaProject javaProject,
			String fullyQualifiedName) {
		// Searches type declarations of that name within the Java project only and returns the
		// first exact IType hit, or null when there is none or the model throws.
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { javaProject });
		UMLModelHelper.JavaTypeSearchResultCollector collector = new UMLModelHelper.JavaTypeSearchResultCollector();
		try {
			UMLModelHelper.searchEngine.search(UMLPlugin.getWorkspace(), fullyQualifiedName,
					IJavaSearchConstants.TYPE,
					IJavaSearchConstants.DECLARATIONS, scope, collector);
			List candidates = collector.getResults();
			if (candidates.isEmpty()) {
				return null;
			}
			return (IType) candidates.get(0);
		} catch (JavaModelException jme) {
			jme.printStackTrace();
		}
		return null;

	}

	/**
	 * @param project
	 * @param type
	 * @param op
	 * @return
	 */
	private static IMember findMemberForOperation(IProject project,
			IType type, Operation op) {
		// For each non-return parameter, the operation is first checked against the type's
		// methods: when exactly one method has the same name and parameter count, that method is
		// returned at once. An operation with no non-return parameters skips this shortcut and
		// goes straight to the lookup by signature. Otherwise a source signature is built for each
		// parameter, without resolved names, and the method is found by name, signatures and a
		// constructor flag.
		String paramElemType = "";
		IStereotypeHelper project_stereotype_helper = UMLModelCore
				.getStereotypeHelper(project);
		List paramSignatures = op.getOwnedParameters();
		Vector paramSrcTypeSigs = new Vector();
		for (Iterator iter = paramSignatures.iterator(); iter.hasNext();) {
			Parameter parameter = (Parameter) iter.next();
			if (parameter.getDirection().equals(
					ParameterDirectionKind.RETURN_LITERAL)) {
				continue;
			}
			// A single method with this name and parameter count is the match.
			List res = UMLModelHelper.findMatchingMethods(project, type, op);
			if (res.size() == 1)
				return (IMember) res.get(0);
			Map binding_parameters = UML2TemplateHelper
					.createTemplateOptions();
			binding_parameters.put("resolved signature", Boolean.FALSE);
			try {
				// Single-valued, untyped or collection-typed parameters use
				// the template binding signature.
				if (parameter.getUpper() == 1
						|| parameter.getType() == null
						|| (parameter.getUpper() == -1
								&& (parameter.getType().getName().equals(
										"Collection")
										|| parameter.getType().getName()
												.equals("List")
										|| parameter.getType().getName()
												.equals("ArrayList") || parameter
										.getType().getName().equals("Map")
										)
								)
				) {
					paramElemType = UML2TemplateHelper.templateHelper
							.getTemplateBindingSignature(parameter,
									project_stereotype_helper,
									binding_parameters);
				} else if (parameter.getUpper() == -1) {
					// Other multi-valued parameters become the unresolved source signature
					// "QCollection;", matching a Java parameter declared as Collection.
					paramElemType = "QCollection;";
				} // Multiple element parameter
			} catch (Exception jme) {
			}
			paramSrcTypeSigs.add(paramElemType);
		}

		String params[] = new String[paramSrcTypeSigs.size()];
		paramSrcTypeSigs.copyInto(params);
		try {
			IMethod m = null;
			// The operation counts as a constructor when its name equals the Java type's simple
			// name.
			boolean isConstructor = op.getName().equals(type.getElementName());
			m = JavaModelUtil.findMethod(op.getName(), params,
					isConstructor, type);
			return m;
		} catch (JavaModelException jme) {
			// When the search throws a JavaModelException, a method handle built from the name and
			// signatures is returned without checking that it exists.
			return type.getMethod(op.getName(), params);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Append the simple type name of the method parameter matching the
	 * given parameter, or of the return type if the parameter has no name
	 * 
	 * @param sb
	 * @param method
	 * @param parameter
	 * @param project
	 * @param project_stereotype_helper
	 * @param bindingParameters
	 */
	public static void appendParameterSimpleName(StringBuffer sb, IMethod method,
								Parameter parameter,
								IProject project,
								 IStereotypeHelper project_stereotype_helper, Map bindingParameters) {
		// A parameter with a null name is taken as the return value, and the simple name of the
		// method's return type is appended. Otherwise the simple type name of each Java parameter
		// with the same name is appended, so "QString;" adds "String". Exceptions are swallowed
		// and leave whatever was already appended.
		try {
			if (parameter.getName() == null) {
				sb.append(Signature.getSignatureSimpleName(method.getReturnType()));
				return;
			}
			String[] paramNames = method.getParameterNames();
			String[] paramSigs = method.getParameterTypes();
			for (int i = 0; i < paramNames.length; i++) {
				if (paramNames[i].equals(parameter.getName())) {
					sb.append(Signature.getSignatureSimpleName(paramSigs[i]));
				}
			}
		} catch (JavaModelException jme) {
		}catch (Exception e) {
		}
	}

  /**
   * Return is the given EAnnotation is a diagram.
   *
   * @param eannot The annotation to text
   * @return True is it is a diagram annotation
   */

	public static boolean isDiagramAnnotation(EAnnotation eannot) {
		// True when the annotation source ends in one of the ten diagram file extensions below;
		// any other source gives false.
		String source = eannot.getSource();
		if (source.endsWith(".ucd")) {
			return true;
		}
		if (source.endsWith(".uad")) {
			return true;
		}
		if (source.endsWith(".upd")) {
			return true;
		}
		if (source.endsWith(".udd")) {
			return true;
		}
		if (source.endsWith(".uod")) {
			return true;
		}
		if (source.endsWith(".usd")) {
			return true;
		}
		if (source.endsWith(".uud")) {
			return true;
		}
		if (source.endsWith(".prd")) {
			return true;
		}
		if (source.endsWith(".cop")) {
			return true;
		}
		if (source.endsWith(".utd")) {
			return true;
		}
		return false;
	}

	/**
	 * Save the dirty diagram editors of the model's project and the uml
	 * model editor of its .uml file. If the .uml file does not exist this
	 * method does nothing
	 *
	 * @param model
	 *            The diagram edit model whose project is saved
	 */
	public static void saveEditorFor(DiagramEditModel model) {
		// Does nothing unless "<project>.uml" exists in the model's project. Every dirty
		// DiagramEditor of the same project is saved first. Then the open UML2LorsatorEditor whose
		// input path ends in that file is saved, whether or not it is dirty; if several match, the
		// last one in the page's editor list wins.
		IPath path = new Path("/" + model.getProject().getName() + ".uml");
		if (!model.getProject().getFile(path).exists()) {
			return;
		}
		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		page.getActiveEditor();
		IEditorPart[] editors = page.getEditors();
		for (int i = 0; i < editors.length; i++) {
			IEditorPart edpart = editors[i];
			if (edpart.isDirty() == false) {
				continue;
			}
			if (!(edpart instanceof DiagramEditor)) {
				continue;
			}
			if (model.getProject().equals(
					((DiagramEditor) edpart).getProject()) == true) {
				((DiagramEditor) edpart)
						.doSave(UMLPlugin.NullProgressMonitor);
			}
		}
		// the UOM editor
		UML2LorsatorEditor uomEditor = null;
		for (int i = 0; i < editors.length; i++) {
			IEditorPart edpart = editors[i];
			if (edpart instanceof UML2LorsatorEditor) {
				IEditorInput input = edpart.getEditorInput();
				// The editor input is cast to FileEditorInput, so this lookup expects a file-based
				// input for the model editor.
				IPath editorPath = ((FileEditorInput) input).getPath();
				if (editorPath.toString().endsWith(path.toString())) {
					uomEditor = (UML2LorsatorEditor) edpart;
				}
			}
		}
		// These part-service calls come before the null check, so they run even when no model
		// editor was found.
		PartServiceListener.getPartService().pushVisibleEditor();
		PartServiceListener.getPartService().setButtomActiveEditor();
		if (uomEditor == null) {
			return;
		}
		uomEditor.doSave(UMLPlugin.NullProgressMonitor);
	}

	/**
	 * Find the type by its simple name in the model or in its imported
	 * packages
	 *
	 * @param type
	 * @param model
	 * @return
	 */
	public static Type findOwnedType(String type, Model model) {
		// Takes the simple name, drops everything from the first '[' on, looks in the model's
		// owned types and then in each imported package in order, and returns the first hit or
		// null. "java.util.List[]" is looked up as "List".
		type = Signature.getSimpleName(type);
		if (type.indexOf("[") != -1) {
			type = type.substring(0, type.indexOf("["));
		}
		Type dType = model.getOwnedType(type);
		if (dType == null) {
			for (Iterator itj = model.getImportedPackages().iterator(); itj.hasNext(); ) {
				org.eclipse.uml2.uml.Package p = (org.eclipse.uml2.uml.Package) itj.next();
				dType = p.getOwnedType(type);
				if (dType != null) {
					break;
				}
			}
		}
		return dType;
	}

	/**
	 * Find the methods of the java type with the operation's name and
	 * number of parameters, used to recognize overloaded operations.
	 *
	 * @param project
	 * @param type -
	 *            java type knows about operations existance
	 * @param op -
	 *            operations examined to be overloaded
	 * @return the matching methods
	 */
	public static List<IMethod> findMatchingMethods(IProject project, IType type, Operation op) {
		// Counts the operation's parameters without its return result and keeps each method with
		// the same name and that number of parameters. Any exception ends the scan and returns
		// what was collected so far.
		List<IMethod> res = new ArrayList<IMethod>();
		try {
			IMethod[] methods = type.getMethods();
			for (int i = 0; i < methods.length; i++) {
				IMethod method = methods[i];
				int iSize = op.getOwnedParameters().size();
				iSize = (op.getReturnResult() == null) ? iSize : (iSize - 1);
				if (op.getName().equals(method.getElementName()) && iSize == method.getNumberOfParameters()) {
					res.add(method);
				}
			}
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * @param anElement
	 * @param annotatedSource
	 * @param ann
	 * @param project
	 * @return
	 */
	public static Element resolveAnnotatedElement(Element anElement,
			String annotatedSource, EAnnotation ann, IProject project) {
		// The annotation source is taken as a file path. A null source, or one without '/', gives
		// null, and a source that already names an existing file also gives null because the loop
		// never runs. Otherwise leading segments are cut off one at a time until an existing file
		// is found; for "a/lib/x.ucd" that gives "lib/x.ucd" in project "lib". Only a project
		// other than the current one is searched. Any exception leaves the value reached so far.
		Element corresponding = null;
		String file = ann.getSource();
		String linkpath = "";
		String check_path = "";
		if (file == null || file.indexOf("/") == -1) {
			return corresponding;
		}
		IFile resource = FileUtil.getFile(file);
		try {
			while ((!resource.exists()) && file.indexOf("/") != -1) {
				check_path = check_path + file.subSequence(0, file.indexOf("/"))
						+ File.separator;
				file = file.substring(file.indexOf("/") + 1);
				resource = FileUtil.getFile(file);
				if (resource.exists()) {
					String projectName = file.subSequence(0, file.indexOf("/"))
							.toString();
					IProject projRef = ResourcesPlugin.getWorkspace().getRoot()
							.getProject(projectName);
					if (!projRef.equals(project)) {
						UMLResource refResource = UMLModelCore
								.getModelManager(projRef).getExtendUmlResource();
						// The cheapest match comes first: the same URI fragment in the referenced
						// project's extension resource.
						corresponding = (Element) refResource
								.getEObject(anElement.eResource()
										.getURIFragment(anElement));
						if (corresponding != null) {
							return corresponding;
						}
						// The referenced resource is expected to hold a Model named after the
						// current project; the element's package path is resolved inside that
						// model.
						Model refModel = null;
						// find the model named after this project in the
						// referenced resource
						for (Iterator iter = refResource.getContents()
								.iterator(); iter.hasNext();) {
							EObject element = (EObject) iter.next();
							if (element instanceof Model
									&& ((Model) element).getName().equals(
											project.getName())) {
								refModel = (Model) element;
								break;
							}
						}

						List path = new ArrayList();
						NamedElement element = (NamedElement) anElement
								.eContainer();
						// For an element sitting directly in the Model this gives a direct lookup;
						// the path below then starts with the model's own name, and that lookup is
						// replaced only if the path resolves to a package.
						if (element instanceof Model) {
							corresponding = refModel.getPackagedElement(
									annotatedSource, false, anElement
											.eClass(), false);
						}
						path.add(element.getName());
						while (!(element instanceof Model)) {
							element = (NamedElement) element.eContainer();
							if (!(element instanceof Model)) {
								path.add(element.getName());
							}
						}
						// resolve the path in the reference model
						org.eclipse.uml2.uml.Package refPackage = refModel;
						// Names were collected innermost first, so they are read backwards: an
						// element in package b inside package a collects ["b","a"] and resolves a
						// and then b.
						for (int i = path.size() - 1; i >= 0; i--) {
							String pathElementName = (String) path.get(i);
							if (refPackage != null) {
								refPackage = (org.eclipse.uml2.uml.Package) refPackage
										.getPackagedElement(pathElementName,
												false, UMLPackage.eINSTANCE
														.getPackage(), false);
							}
						}
						if (refPackage != null) {
							corresponding = refPackage.getPackagedElement(
									annotatedSource, false, anElement
											.eClass(), false);
						}
					}
					break;
				}
			}
		} catch (Exception e) {
		}
		return corresponding;
	}

	// Returns the workspace instance location as an absolute file path, with '/' replaced by the
	// platform's separator.
	public static String getWorkspacePath() {
		URL url = Platform.getInstanceLocation().getURL();
		return new File(url.getPath()).getAbsolutePath().replace("/",
				File.separator);
	}

}
