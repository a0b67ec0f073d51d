/*
 * Builds string keys for UML model elements and for JDT Java elements, and rewrites such keys
 * through a map of old to new keys. Each element kind gets its own separator: classifiers are
 * "pkg/Outer$Inner", members are "type#name", literals end in '%', methods carry a signature,
 * associations join "type@name" parts with '+', association ends add "|type#name", dependencies
 * join clients and suppliers with "->", and generalizations use "<-". The append methods write
 * into a caller's StringBuffer and call one another, while the returning variants wrap them with a
 * fresh buffer. remapKey picks a remap routine from the separators it finds, and any part with no
 * map entry is kept as it was. describeElement wraps a UML resource ID and, for some element
 * kinds, the key built here.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IDContainer;
import com.lorsator.uml.product.IUMLModelServicePoints;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.model.helpers.ModelHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.resource.UMLResource;

public class UmlJavaKeyConverter implements IUMLModelServicePoints {

	/**
	 * Convenience method to get a type key with an instantiated string buffer for
	 * keys.
	 */
	public static String typeKey(Type type) {
		StringBuffer key = new StringBuffer();
		appendTypePath(type, key);
		return key.toString();
	}
	 
	/**
	 * Convenience method to get a java element key with an instantiated string buffer
	 * for keys. Does not accept null parameters.
	 */
	public String javaElementKey(IJavaElement elementKey) {
		StringBuffer key = new StringBuffer();
		appendJavaElementKey(elementKey, key);
		return key.toString();
	}

	/**
	 * Dispatches on the element's runtime class through appendKey, so an object of a kind it does
	 * not handle yields an empty string.
	 */
	public String objectKey(IProject project, Object elementKey) {
		StringBuffer key = new StringBuffer();
		appendKey(project, elementKey, key);
		return key.toString();
	}
	
	public void appendJavaElementKey(IJavaElement elementKey, StringBuffer key) {
		// Element kinds other than the five handled ones append nothing, and class files and
		// compilation units only print a warning to standard output.
		switch (elementKey.getElementType()) {
			case IJavaElement.TYPE:
				appendTypeElementKey((IType) elementKey, key);
				break;
			case IJavaElement.FIELD:
				appendFieldKey((IField) elementKey, key);
				break;
			case IJavaElement.METHOD:
				appendMethodKey((IMethod) elementKey, key);
				break;
			case IJavaElement.PACKAGE_FRAGMENT:
				appendPackageKey((IPackageFragment) elementKey, key);
				break;
			case IJavaElement.PACKAGE_FRAGMENT_ROOT:
				appendPackageRootKey( 
						(IPackageFragmentRoot) elementKey, key);
				break;
			case IJavaElement.CLASS_FILE:
				System.out.println("Warining: getJavaID of CLASS_FILE " + elementKey.getElementName());
				break;
			case IJavaElement.COMPILATION_UNIT:
				System.out.println("Warining: getJavaID of COMPILATION_UNIT " + elementKey.getElementName());
				break;
		}
	}
	
	public void appendRemappedGeneralization(String mdKey, HashMap map, StringBuffer key) {
		// StringTokenizer treats '<' and '-' each as a separate delimiter character, so both
		// classifier keys must contain neither character. Only the first two tokens are read, and
		// fewer than two throws NoSuchElementException.
		StringTokenizer tokens = new StringTokenizer(mdKey, "<-");
		String generalClassifierKey = tokens.nextToken();
		String specificClassifierKey = tokens.nextToken();

		// Each side is looked up on its own and kept when unmapped: "p/A<-p/B" with only "p/B"
		// mapped to "q/C" gives "p/A<-q/C".
		String remappedGeneral = (String) map.get(generalClassifierKey);
		String remappedSpecific = (String) map.get(specificClassifierKey);
		if (remappedGeneral == null) remappedGeneral = generalClassifierKey;
		if (remappedSpecific == null) remappedSpecific = specificClassifierKey;
		key.append(remappedGeneral);
		key.append("<-");
		key.append(remappedSpecific);
	}
	
	public static String dotToSlashName(String dotName) {
		// A name that already contains a slash is returned unchanged; otherwise only the last dot
		// becomes a slash, so "java.lang.String" gives "java.lang/String", the form of a type key.
		if (dotName.indexOf("/") != -1) return dotName;
		int i = dotName.lastIndexOf((int) '.');
		if (i != -1) {
			return
				dotName.substring(0, i) + "/" +
				dotName.substring(i + "/".length());
		} else return dotName;
	}
	
	public static String normalizePackagePath(String packagePath) {
		// A leading slash is stripped and the rest kept as is ("/x/Y" gives "x/Y"); otherwise
		// every slash becomes a dot ("q/U" gives "q.U").
		if (packagePath.startsWith("/")) {
			return packagePath.substring("/".length());
		} else {
			return packagePath.replace('/', '.');
		}
	}

	public String lookupId(String id, IDContainer container) {
		return IdReferenceResolver.resolveId(id, container);
	}

	public boolean hasId(String id, IDContainer container) {
		// True exactly when the resolver returns a non-null result for the id.
		String result = IdReferenceResolver.resolveId(id, container);
		if (result != null) {
			return true;
		} else {
			return false;
		}
	}
	


	public String toDottedName(String slashedName) {
		return slashedName.replace('/', '.');
	}
	

	/**
	 * Return the kind of the key: Classifier, Attribute, AssociationEnd,
	 * Association, Dependency, Generalization, Method or Literal or Unknown.
	 *
	 */
	public String keyKind(String key) {
		// Order matters because an association end key also contains '+', '@' and '#', and a
		// member key also contains '/'. Checking '|' first and '/' last gives each key its most
		// specific kind.
		if (key.indexOf("|") != -1)
			return("AssociationEnd");
		else if (key.indexOf("+") != -1)
			return("Association");
		else if (key.indexOf("->") != -1)
			return("Dependency");
		else if (key.indexOf("<-") != -1)
			return("Genealization");
		else if (key.indexOf("#") != -1) {
			if (key.indexOf('(') != -1) return("Method");
			else if (key.endsWith("%")) return("Literal");
			else return("Attribute");
		} else if (key.indexOf("/") != -1)
				return("Classifier");
		else return("Unknown");
	}
	
	
	public String remapAssociationEndKey(String key, HashMap map) {
		StringBuffer result = new StringBuffer();
		appendRemappedAssociationEnd(key, map, result);
		return result.toString();
	}
	
	public String remapGeneralizationKey(String key, HashMap map) {
		StringBuffer result = new StringBuffer();
		appendRemappedGeneralization(key, map, result);
		return result.toString();
	}
	
	public String remapKey(String mdKey, HashMap map) {
		// The checks follow keyKind's order so that an association end is not taken for an
		// association; any key with none of these separators is remapped as a classifier or
		// member.
		if (mdKey.indexOf("|") != -1)
			return remapAssociationEnd(mdKey, map);
		else if (mdKey.indexOf("+") != -1)
			return remapAssociation(mdKey, map);
		else if (mdKey.indexOf("->") != -1)
			return remapDependency(mdKey, map);
		else if (mdKey.indexOf("<-") != -1)
			return remapGeneralizationKey(mdKey, map);
		else
			return remapMemberKey(mdKey, map);
	}

	/**
	 * Appends the type key.
	 * 
	 * @see #typeKey(Type)
	 */
	public static void appendTypeKey(IProject project, Type type, 
			StringBuffer key) {
		appendTypePath(type, key);
	}

	/**
	 * Calculates a type ID and appends it to key.
	 */
	public static void appendTypePath(Type inType, StringBuffer key) {
		Type type = inType;
		org.eclipse.uml2.uml.Package rootPackage = null;
		NamedElement parent;
		// The stack collects the type and then its enclosing namespaces, so popping it later emits
		// the outermost classifier first.
		Stack stack = new Stack();
		if (type != null) stack.push(type);
		try {
			// If the namespace lookup throws, the stack trace is printed and nothing at all is
			// appended to key.
			parent = HelperFactory.namespace.findRootNamespace(type);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return;
		}
		// Climbs through getNamespace until it reaches a Package or runs out. Every non-package on
		// the way is pushed, and each one is later cast to Classifier, so everything between the
		// type and its package must be a classifier.
		while (parent != null && !(parent instanceof org.eclipse.uml2.uml.Package)) {
			stack.push(parent);
			parent = parent.getNamespace();
		}
		if (parent != null) rootPackage = (org.eclipse.uml2.uml.Package) parent;
		if (rootPackage != null) key.append(ModelHelper.getKeyPackageName(rootPackage));
		// For a stack holding type B over its enclosing classifier A inside a package whose key is
		// "p", the output is "p/A$B". A type with no package gets only "/A$B".
		if (!stack.isEmpty()) {
			key.append("/");
			Classifier pClass = (Classifier) stack.pop();
			key.append(pClass.getName());
			while (!stack.isEmpty()) {
				pClass = (Classifier) stack.pop();
				key.append("$");
				key.append(pClass.getName());
			}
		}
	}

	/**
	 * Appends the association end key.
	 */
	public void appendAssociationEndKey(IProject project, Property end,
			StringBuffer key) {
		// The association key comes first, then '|', this end's type key, '#' and the end's name,
		// as in "p/A@a+p/B@b|p/B#b". A null name leaves the key ending in '#'.
		Type type = end.getType();
		appendAssociationKey(project, end.getAssociation(), key);
		key.append("|");
		appendTypeKey(project, type, key);
		key.append("#");
		if (end.getName() != null) {
			key.append(end.getName());
		}
	}

	/**
	 * Appends the attribute type key.
	 */
	public void appendAttributeTypeKey(IProject project, Property attribute, 
											StringBuffer key) {
		// Gives "typeKey@name"; a null name leaves just the type key and '@'.
		Type type = attribute.getType();
		appendTypeKey(project, type, key);
		key.append("@");
		if (attribute.getName() != null) {
			key.append(attribute.getName());
		}
	}

	/**
	 * Appends the association key.
	 * The association key consists of all attribute types separated by the '+' sign.
	 */
	public void appendAssociationKey(IProject project, Association association,
			StringBuffer key) {
		// Ends are joined with '+' in the order the helper's connection list returns, so the same
		// association always gives the same key only if that order is stable.
		Iterator connectionIt = HelperFactory.association.getConnections(association).iterator();
		while (connectionIt.hasNext()) {
			Property end = (Property) connectionIt.next();
			appendAttributeTypeKey(project, end, key);
			if (connectionIt.hasNext())
				key.append("+");
		}
	}

	/**
	 * Appends the attribute key.
	 */
	public void appendAttributeKey(IProject project, Property attribute, 
			StringBuffer key) {
		// The owner is taken from the attribute's namespace, which must be a Classifier, and a
		// null name is appended as the text "null" by StringBuffer.
		appendTypeKey(project, (Classifier) attribute.getNamespace(), key);
		key.append("#");
		key.append(attribute.getName());
	}

	
	/**
	 * Appends the dependency key.
	 * The dependency key consists of all clients and suppliers separated by a "->" mark
	 * and joined by ",".
	 * Clients: comma separated list of client keys
	 * Suppliers: comma separated list of supplier keys
	 */
	public void appendDependencyKey(IProject project, Dependency dependency, 
			StringBuffer key) {
		// Each client and supplier goes through appendKey, so a dependency from A to B and C in
		// package p gives "p/A->p/B,p/C".
		Iterator clientIt = dependency.getClients().iterator();
		while (clientIt.hasNext()) {
			Element c = (Element) clientIt.next();
			appendKey(project, (NamedElement)c, key);
			if (clientIt.hasNext()) key.append(",");
		}
		key.append("->");
		Iterator supplierIt = dependency.getSuppliers().iterator();
		while (supplierIt.hasNext()) {
			Element c = (Element) supplierIt.next();
			appendKey(project, (NamedElement)c, key);
			if (supplierIt.hasNext()) key.append(",");
		}
	}
	
	

	/**
	 * Appends the literal key.
	 */
	public void appendLiteralKey(IProject project, EnumerationLiteral elit, 
			StringBuffer key) {
		// The trailing '%' is what keyKind uses to tell a literal from an attribute, for example
		// "p/Color#RED%".
		appendTypeKey(project, (Classifier)elit.getNamespace(), key);
		key.append("#");
		key.append(elit.getName());
		key.append("%");
	}
	
	public void appendGeneralizationKey(IProject project, 
			Generalization generalization, StringBuffer key) {
		// The general type comes first, so Sub extending Base in package p gives "p/Base<-p/Sub".
		appendTypeKey(project, generalization.getGeneral(), key);
		key.append("<-");
		appendTypeKey(project, generalization.getSpecific(), key);
	}
	
	public void appendFieldKey(IField elementKey, StringBuffer key) {
		// The field's parent is cast to IType, giving for example "p/A#count".
		appendTypeElementKey((IType) elementKey.getParent(), key);
		key.append("#");
		key.append(elementKey.getElementName());
	}
	
	public void appendMethodKey(IMethod elementKey, StringBuffer key)  {
		String signature = null;
		try {
			signature = elementKey.getSignature();
		} catch (JavaModelException ex) {
		}
		// If the signature cannot be read, the text "null" is appended. The key is the declaring
		// type key, '#', the method name and the signature.
		appendTypeElementKey(elementKey.getDeclaringType(), key);
		key.append("#");
		key.append(elementKey.getElementName());
		key.append(signature);
	}
	
	public void appendTypeElementKey(IType elementKey, StringBuffer key) {
		// Nested Java types are joined with '.', as in "p/Outer.Inner", whereas appendTypePath
		// joins UML nested classifiers with '$'.
		appendPackageKey(elementKey.getPackageFragment(), key);
		key.append("/");
		key.append(elementKey.getTypeQualifiedName('.'));
	}

	/**
	  * Appends the operation key.
	 */
	public void appendOperationKey(IProject project, Operation operation, 
			StringBuffer key) {
		// The signature text comes from UMLModelHelper using the project's stereotype helper, so
		// the project matters here, unlike in appendTypeKey.
		appendTypeKey(project, (Classifier) operation.getNamespace(), key);
		key.append("#");
		key.append(operation.getName());
		key.append(UMLModelHelper.createMethodSignature(operation, UMLModelCore.getStereotypeHelper(project), false));
	}
	
	/**
	 * Appends the package key.
	 */
	public void appendPackageKey(IPackageFragment elementKey, StringBuffer key) {
		// For a package inside a workspace (non-external) archive, the key is '/', the archive
		// name up to its first '.', another '.' and the package name, so "lib.jar" with package
		// "a.b" gives "/lib.a.b". The archive name must contain a '.'. Source roots and external
		// archives append only the package name, and a null package appends nothing.
		if (elementKey != null
				&& elementKey.getParent() instanceof JarPackageFragmentRoot
				&& !((JarPackageFragmentRoot) elementKey.getParent()).isExternal()
		) { 
			key.append("/"+elementKey.getParent().getElementName().substring(0,
	                		elementKey.getParent().getElementName().indexOf('.')) + "."+elementKey.getElementName());	            		
		} 
		else if (elementKey != null) { // source elements and external archives
			key.append(elementKey.getElementName());
		}
	}
	
	public void appendPackageRootKey(IPackageFragmentRoot elementKey, StringBuffer key) {
        // Any archive root gives '/' plus its name up to the first '.' (here with no external
        // check), any other root gives ".", and null appends nothing.
        if (elementKey != null && elementKey instanceof JarPackageFragmentRoot) {
        	key.append("/"+elementKey.getElementName().substring(0,elementKey.getElementName().indexOf('.')));
        } 
        else if ( elementKey != null ) { // non-archive roots
           	key.append(".");
        }			
	}
	
	public void appendKey(IProject project, Object elementKey, 
			StringBuffer key) {
		// Association and the other specific kinds are tested before Type because an Association
		// is also a Type in UML2 and would otherwise get a plain type key.
		if (elementKey instanceof org.eclipse.uml2.uml.Package) {
			key.append(ModelHelper.getKeyPackageName((org.eclipse.uml2.uml.Package) elementKey));
		} else if (elementKey instanceof Association) {
			appendAssociationKey(project, (Association) elementKey, key);
		} else if (elementKey instanceof Property) {
			Property elem = (Property) elementKey;
			// A property that is neither an attribute nor an association end appends nothing.
			if (HelperFactory.property.isAttribute(elem))
				appendAttributeKey(project, elem, key);
			else if (HelperFactory.property.isAssociationEnd(elem))
				appendAssociationEndKey(project, elem, key);
		} else if (elementKey instanceof Operation) {
			appendOperationKey(project, (Operation) elementKey, key);
		} else if (elementKey instanceof Generalization) {
			appendGeneralizationKey(project, (Generalization) elementKey, key);
		} else if (elementKey instanceof Dependency) {
			appendDependencyKey(project, (Dependency) elementKey, key);
		} else if (elementKey instanceof Generalization) {
			appendGeneralizationKey(project, (Generalization) elementKey, key);
		} else if (elementKey instanceof EnumerationLiteral) {
			appendLiteralKey(project, (EnumerationLiteral)elementKey, key);
		} else if (elementKey instanceof Type) {
			appendTypeKey(project, (Type) elementKey, key);
		}
	}
	
	public void appendRemappedAssociationEnd(String mdKey, HashMap map, StringBuffer key) {
		// The key must contain '|', which remapKey guarantees; the part before it is remapped as
		// an association.
		int pos = mdKey.indexOf("|");
		String keysOfAssociationEnds = mdKey.substring(0, pos);
		appendRemappedAssociation(keysOfAssociationEnds, map, key);
		mdKey = mdKey.substring(pos + "|".length());
		String keyOfType = "";
		String name = "";
		pos = mdKey.indexOf("#");
		// Without a '#', the whole tail is the type key and the name is empty.
		if (pos == -1) {
			keyOfType = mdKey;
		} else {
			keyOfType = mdKey.substring(0, pos);
			name = mdKey.substring(pos + "#".length());
		}
		// The name is only taken from the map when the member is mapped but its type is not. The
		// prefix stripped has the type key's length plus one, so "p/A" with name "b" and "p/A#b"
		// mapped to "p/A@c" gives name "c".
		String remappedName = (String) map.get(keyOfType + "#" + name);
		String remappedType = (String) map.get(keyOfType);
		String returnName = name;
		if (remappedName != null && remappedType == null) {
			returnName = remappedName.
				substring(keyOfType.length() + "@".length());
		}
		// An unmapped type keeps its original key, so an end with no map entries is rebuilt
		// unchanged.
		if (remappedType == null) remappedType = keyOfType;
		key.append("|");
		key.append(remappedType);
		key.append("#");
		key.append(returnName);
	}

	public void appendRemappedAssociation(String mdKey, HashMap map, StringBuffer key) {
		// Each '+'-separated part must be a "type@name" attribute key, because
		// appendRemappedAttribute expects an '@'.
		StringTokenizer attributes = new StringTokenizer(mdKey, "+");
		while (attributes.hasMoreTokens()) {
			String id = attributes.nextToken();
			appendRemappedAttribute(id, map, key);
			if (attributes.hasMoreTokens()) key.append("+");
		}
	}
	
	public void appendRemappedAttribute(String mdKey, HashMap map, StringBuffer key) {
		// The key must contain '@', since an index of -1 would make substring throw.
		int pos = mdKey.indexOf("@");
		String keyOfType = mdKey.substring(0, pos);
		String name = mdKey.substring(pos + "@".length());
		String remappedName = (String) map.get(keyOfType + "#" + name);
		String remappedType = (String) map.get(keyOfType);
		String returnName = name;
		// Uses the same rule as for association ends: the mapped member name counts only if the
		// type itself is not remapped.
		if (remappedName != null && remappedType == null) {
			returnName = remappedName.
				substring(keyOfType.length() + "@".length());
		}
		if (remappedType == null) remappedType = keyOfType;
		key.append(remappedType);
		key.append("@");
		key.append(returnName);
	}
	
	public void appendRemappedDependency(String mdKey, HashMap map, StringBuffer key) {
		// As with generalizations, '-' and '>' are each separate delimiters, so only the first two
		// tokens are used as the client and supplier lists.
		StringTokenizer sides = new StringTokenizer(mdKey, "->");
		String clients = sides.nextToken();
		String suppliers = sides.nextToken();
		StringTokenizer clientsTokens = new StringTokenizer(clients, ",");
		while (clientsTokens.hasMoreTokens()) {
			String clientKey = clientsTokens.nextToken();
			// Each client and supplier key goes back through remapKey, so members, classifiers and
			// nested kinds are each remapped by their own rule.
			key.append(remapKey(clientKey, map));
			if (clientsTokens.hasMoreTokens()) key.append(",");
		}
		key.append("->");
		StringTokenizer suppliersTokens = new StringTokenizer(suppliers, ",");
		while (suppliersTokens.hasMoreTokens()) {
			String supplierKey = suppliersTokens.nextToken();
			key.append(remapKey(supplierKey, map));
			if (suppliersTokens.hasMoreTokens()) key.append(",");
		}
	}

	public String remapAssociationEnd(String mdKey, HashMap map) {
		StringBuffer result = new StringBuffer();
		appendRemappedAssociationEnd(mdKey, map, result);
		return result.toString();
	}

	public String remapAssociation(String mdKey, HashMap map) {
		StringBuffer result = new StringBuffer();
		appendRemappedAssociation(mdKey, map, result);
		return result.toString();
	}
	
	public String remapDependency(String mdKey, HashMap map) {
		StringBuffer result = new StringBuffer();
		appendRemappedDependency(mdKey, map, result);
		return result.toString();
	}
	
	public String remapMemberKey(String mdKey, HashMap map) {
		// A direct map entry for the whole key wins. Otherwise a key with no '#' (a plain
		// classifier) is returned unchanged.
		Object mappedKey = map.get(mdKey);
		if (mappedKey != null) return (String) mappedKey;
		int numberSign = mdKey.indexOf("#");
		if (numberSign != -1) {
			StringBuffer outBuffer = new StringBuffer();
			String containerKey = mdKey.substring(0, numberSign);
			String memberKey = mdKey.substring(numberSign + "#".length());
			// The container part has no '#', so this recursive call only does the direct lookup or
			// returns the container key itself.
			String remappedContainerKey = remapMemberKey(containerKey, map);
			outBuffer.append(remappedContainerKey);
			outBuffer.append("#");
			int pos = memberKey.indexOf((int)'(');
			if (pos != -1) {
				String methodName = memberKey.substring(0, pos);
				// constructors take the remapped type name
				if (containerKey.endsWith("/" + methodName)) {
					int pos2 = remappedContainerKey.indexOf("/");
					if (pos2 != -1) {
						methodName = remappedContainerKey.substring(pos2 + "/".length());
					} else methodName = remappedContainerKey;
				}
				outBuffer.append(methodName);
				outBuffer.append('(');
				// The parameters are split at ';' and ')', so for "(ILp.T;)V" the tokens are
				// "ILp.T" and "V". A 'V' matches no case in appendRemappedSignatureType and
				// appends nothing.
				StringTokenizer paramTokenizer = 
					new StringTokenizer(memberKey.substring(pos +1), ";)");
				while (paramTokenizer.hasMoreTokens()) {
					String paramType = paramTokenizer.nextToken();
					appendRemappedSignatureType(map, outBuffer, paramType);
				}
				outBuffer.append(')');
			} else {
				outBuffer.append(memberKey);
			}
			return outBuffer.toString();
		} else {
			return mdKey;
		}
	}

	private void appendRemappedSignatureType(HashMap map, 
												StringBuffer outBuffer,
												String paramType) {
		// Primitive codes and '[' are copied one character at a time, recursing on the rest, so
		// "ILp.T" copies 'I' and then handles "Lp.T". The 'Q' (unresolved) and 'L' (resolved) JDT
		// type forms are looked up in the map.
		switch (paramType.charAt(0)) {
			case 'Z' : 
			case 'B' : 
			case 'C' : 
			case 'S' : 
			case 'I' : 
			case 'J' : 
			case 'F' : 
			case 'D' :
			case '[' :
				outBuffer.append(paramType.charAt(0));
				if (paramType.length() > 1) appendRemappedSignatureType(map, outBuffer, 
												paramType.substring(1));
				break;
			case 'Q' : 
			case 'L' :
				// The dotted name is turned into type-key form first: "Lp.T" looks up "p/T", and a
				// mapping to "q/U" gives "Lq.U;". An unmapped type is copied as is, followed by
				// ';'.
				Object mappedType = map.get(dotToSlashName(paramType.substring(1)));
				if (mappedType != null) {
					outBuffer.append(paramType.charAt(0));
					outBuffer.append(normalizePackagePath((String)mappedType));
				} else {
					outBuffer.append(paramType);
				}
				outBuffer.append(';');
		}
	}
	
	public String describeElement(IProject project, Element element) {
		StringBuffer result = new StringBuffer();
		result.append("{");
		result.append("UMLID=");
		try {
			// A null resource or a resource that is not a UMLResource throws inside the try, and
			// then UMLID is left empty.
			result.append(((UMLResource)element.eResource()).getID(element));
		} catch (RuntimeException e) {
		}
	 	// The Java key is only added for plain classes, interfaces, enumerations and packages.
	 	// Behaviors, components and nodes are left out even though UML2 models them as classes.
	 	if (!(element instanceof Interaction) &&
	 		!(element instanceof StateMachine) &&
	 		!(element instanceof Activity) &&
	 		!(element instanceof Component) &&
	 		!(element instanceof Node) &&
		 (element instanceof org.eclipse.uml2.uml.Class ||
	   	  element instanceof Interface ||
	   	  element instanceof Enumeration ||
		  element instanceof org.eclipse.uml2.uml.Package)) 
		{
			result.append(",");
			result.append("JavaID=");
			result.append(objectKey(project, element));
		}
	 	result.append("}");
		return result.toString();
	}
	
	public String describeElementWithJava(IProject project, Element element, IJavaElement elementKey) {
		StringBuffer result = new StringBuffer();
		result.append("{");
		result.append("UMLID=");
		// Unlike describeElement, this always adds the Java key and has no guard around the ID
		// lookup, so a failure there propagates to the caller.
		result.append(((UMLResource)element.eResource()).getID(element));
		result.append(",");
		result.append("JavaID=");
		result.append(objectKey(project, element));
		result.append("}");
		return result.toString();
	}
}
