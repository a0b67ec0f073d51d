package com.lorsator.uml.util.jdt;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.uml2.model.UML2ModelHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.PlatformHelper;
import com.lorsator.uml.util.message.LogManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IImportContainer;
import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IParent;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.jdt.internal.corext.callhierarchy.CallHierarchy;
import org.eclipse.jdt.internal.corext.callhierarchy.MethodWrapper;
import org.eclipse.jdt.internal.corext.codemanipulation.GetterSetterUtil;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;

public class JavaModelHelper extends com.pelteno.jdt.JavaModelHelper {

	/**
	 * Filled on the first call to getWrapperName. It maps the eight primitive names to the simple
	 * names of their wrapper classes.
	 */
	private static Hashtable wrapperNames;
	/**
	 * Each entry is a regular expression, not a literal prefix. getPropertyName tries them in this
	 * order and stops at the first one found anywhere in the name, so "containsAll" must come
	 * before "contains". Otherwise "containsAllItems" would leave "AllItems".
	 */
	private static String[] accessorPrefixes = { "get", "set", "Iterator",
			"is.*Empty", "containsAll", "contains", "Size", "ToArray", "add",
			"remove", "clear", "KeySet", "Values", "ContainsKey",
			"ContainsValue", "put" };

	/**
	 * Resolves the type name of an array-typed field or method return type.
	 * @param jElement the field or method from which to extract the type
	 * @return the type name or null if no array type can be resolved
	 */
	public static String resolveArrayType (IMember jElement) {
		if (jElement == null) return null;
		try {
			String typeSignature = null;
			IType jDeclaringType = null;
			switch (jElement.getElementType()) {
				case IJavaElement.FIELD:
					IField jField = (IField)jElement;
					typeSignature = jField.getTypeSignature();
					jDeclaringType = (IType)jField.getParent();
					break;					
				case IJavaElement.METHOD:
					IMethod jMethod = (IMethod)jElement;
					typeSignature = jMethod.getReturnType();
					jDeclaringType = (IType)jMethod.getParent();
					break;			
			}
			if ((typeSignature != null) && (jDeclaringType != null)) {
				if (Signature.getArrayCount (typeSignature) > 0) {
					return UMLModelCore.getTypeNameFor (jDeclaringType, typeSignature);
				}
			}
		} catch (JavaModelException e) {
			LogManager.error (e);
		} catch (IllegalArgumentException e) {
			LogManager.error (e);
		}
		return null;  
	}

	public static boolean isArrayMember (IJavaElement jElement) {
		if (jElement == null) return false;
		try {
			String typeSignature = null;
			switch (jElement.getElementType()) {
				case IJavaElement.FIELD:
					IField jField = (IField)jElement;
					typeSignature = jField.getTypeSignature();
					if (Signature.getArrayCount (typeSignature) > 0) return true; 
					break;					
				case IJavaElement.METHOD:
					IMethod jMethod = (IMethod)jElement;
					typeSignature = jMethod.getReturnType();
					if (Signature.getArrayCount (typeSignature) > 0) return true; 
					break;			
			}
		} catch (JavaModelException e) {
			LogManager.error (e);
		} catch (IllegalArgumentException e) {
			LogManager.error (e);
		}
		return false;    
	}

	/**
	 * Tells whether the field's type or the method's return type is written with type arguments,
	 * as "List<Foo>" is.
	 */
	public static boolean hasTypeArguments (IJavaElement jElement) {
		if (jElement == null) return false;
		try {
			String typeSignature = null;
			switch (jElement.getElementType()) {
				case IJavaElement.FIELD:
					typeSignature = ((IField)jElement).getTypeSignature();
					break;
				case IJavaElement.METHOD:
					typeSignature = ((IMethod)jElement).getReturnType();
					break;
			}
			if (typeSignature != null) {
				return Signature.getTypeArguments (Signature.getElementType (typeSignature)).length > 0;
			}
		} catch (JavaModelException e) {
			LogManager.error (e);
		} catch (IllegalArgumentException e) {
			LogManager.error (e);
		}
		return false;
	}

	/**
	 * Null and non-existing elements count as abstract. Kinds other than type, field and method
	 * never do.
	 */
	public static boolean isAbstractMember(IJavaElement element) {
		if (element == null || !element.exists()) return true;
		int elementType = element.getElementType();
		switch (elementType){
			case IJavaElement.TYPE:
			case IJavaElement.FIELD:
			case IJavaElement.METHOD:
				IMember member = (IMember)element;
				try {
					int flags = member.getFlags();
					if (Flags.isAbstract(flags)) return true;
					IJavaElement parent = element.getParent();
					if (parent.getElementType() == IJavaElement.TYPE) {
						IType parentType = (IType)parent;				
						// non static members of an interface are implicitly abstract
						if (parentType.isInterface()) {
							if (!Flags.isStatic(flags)) return true;
						}		
					}
				} catch (JavaModelException e) {e.printStackTrace();}
				break;
			default:
				break;
		}
		return false;
	}  

	/**
	 * The getter, if any, comes before the setter. The list is empty when neither exists or the
	 * lookup fails.
	 */
	public static Collection getAccessors (IField jField) {
		ArrayList list = new ArrayList();
		try {
			IMethod method = GetterSetterUtil.getGetter (jField);
			if (method != null) list.add (method);
			method = GetterSetterUtil.getSetter (jField);
			if (method != null) list.add (method);
		} catch (JavaModelException e) {}
		return list;
	}  

	/**
	 * Returns the given member if it exists, otherwise looks up a method of the same name
	 * in the member's parent type.
	 * @param jMember
	 * @return the corresponding member or null
	 */
	public static IMember resolveMember (IMember jMember) {
		if (jMember == null) return null;
		if (jMember.exists()) return jMember;
		IType jHost = (IType)jMember.getParent(); 
		return PointsFactory.getJavaCodeManager().lookupMethod (jHost, jMember.getElementName());  
	}

	/**
	 * Returns the element type name of the field's type signature, or of the method's return type.
	 * @see #resolveArrayType(IMember)
	 * @see #isArrayMember(IJavaElement)
	 */
	public static String getElementTypeName(IMember jMember) {    
		try {
			String typeSignature = null;
			switch (jMember.getElementType()) {
				case IJavaElement.FIELD:
					typeSignature = ((IField)jMember).getTypeSignature();
					break;
				case IJavaElement.METHOD:
					typeSignature = ((IMethod)jMember).getReturnType();
					break;
				default:
					return null;
			}
			return Signature.toString (Signature.getElementType (typeSignature));
		} catch (JavaModelException e) {}
		catch (IllegalArgumentException e) {}
		return null;
	}  

	public static String getElementTypeSignature (IField field) {
		try {
			return Signature.getElementType(field.getTypeSignature());
		} catch (JavaModelException e) {e.printStackTrace();}
		catch (IllegalArgumentException e) {e.printStackTrace();}
		return null;  
	}

	/**
	 * This method is used when a getter may or may not exist !
	 * In this case it cannot rely solidly on method signature.
	 * 
	 * @param jGetter candidate getter for the jAttribute
	 * @param jAttribute the field for which to look for a getter
	 * @return true if the given method is a getter for the given field or false
	 */
	public static boolean isGetterOf(IMethod jGetter, IField jAttribute) {
		try {
			IMethod jJavaGetter = GetterSetterUtil.getGetter (jAttribute);
			if (jJavaGetter == null) return false;
			return jJavaGetter.getPrimaryElement().equals (jGetter.getPrimaryElement());
		} catch (JavaModelException e) {
			return false;
		}
	}


	/**
	 * Checks whether the given method is the getter named after the given attribute
	 * ("is" prefix for boolean attributes, "get" otherwise).
	 * @param jGetter
	 * @param attributeName
	 * @param attributeTypeName
	 * @return true if the given method is that getter
	 */
	public static boolean isGetterFor(IMethod jGetter, String attributeName, String attributeTypeName) {
		// attributeTypeName must not be null. Only a parameterless method in the getter's
		// declaring type is considered. For example, "count" of type int gives "getCount", and
		// "valid" of type Boolean gives "isValid".
		if (attributeName == null || attributeName.length() == 0) return false;
		boolean isBoolean = attributeTypeName.equals("boolean") || attributeTypeName.equals(Boolean.class.getName());
		try {
			IType jDeclaringType = jGetter.getDeclaringType();
			String name = isBoolean ? "is" : "get"; 
			name += Character.toUpperCase(attributeName.charAt(0));
			if (attributeName.length() > 1) name += attributeName.substring(1);
			IMethod jMethod = JavaModelUtil.findMethod(name, new String[0], false, jDeclaringType);	
			if (jMethod == null || !jMethod.exists()) return false;
			return jMethod.getPrimaryElement().equals(jGetter.getPrimaryElement());
		} catch (JavaModelException e) {
			return false;
		}
	}

	/**
	 * Looks up an import of the compilation unit declaring the given type.
	 */
	public static IJavaElement findTypeElement (IType jType, String name) {
		ICompilationUnit jModule = jType.getCompilationUnit();
		return findImport (jModule, name);
	}

	/**
	 * This is a prefix match and the first import in declaration order wins. "java.util" matches
	 * both "java.util.List" and "java.util.*".
	 */
	public static IJavaElement findImport (ICompilationUnit jModule, String importName) {
		try {
			IImportDeclaration[] jImports = jModule.getImports();
			for (int i = 0; i < jImports.length; i++) {
				if (jImports[i].getElementName().startsWith (importName))	return jImports[i];
			}
		} catch (JavaModelException e) {
			LogManager.error (e);
		}
		return null;
	}

	/**
	 * Elements without an underlying resource are never editable.
	 */
	public static boolean isEditable(IJavaElement jElement) {
		IResource resource = jElement.getResource();
		if (resource != null) {
			return (!jElement.isReadOnly() && resource != null && !PlatformHelper.isReadOnly (resource)); 
		}
		return false;
	}

	/**
	 * Derives a property name from a method name by removing the first matching accessor pattern.
	 */
	public static String getPropertyName ( IMember member) {
		try {
			if (member.exists()) {
				member.getFlags();
			}
		} catch (JavaModelException e) {e.printStackTrace();} 
		String name = member.getElementName();
		switch (member.getElementType()){
			case IJavaElement.METHOD :
				String originalName = name;
				String source = getSource (member);
				// The first pattern found wins, and only its first occurrence is removed. For
				// example, "getName" becomes "Name", and "removeChild" becomes "Child".
				for (int i = 0, length = accessorPrefixes.length; i < length; i++) {
					String word = accessorPrefixes[i];
					Pattern pattern = Pattern.compile (word);
					Matcher matcher = pattern.matcher (name);
					StringBuffer sb = new StringBuffer();
					if (matcher.find()) {
						matcher.appendReplacement (sb, "");
						matcher.appendTail (sb);
						// An empty remainder means the pattern covered the whole name, which only
						// "is.*Empty" can do here. The name between "is" and "Empty" is then kept:
						// "isListEmpty" gives substring(2, 6) = "List".
						if (sb.toString().equals(""))
							name = name.substring (
									(name.indexOf ("is") != -1 ? name.indexOf ("is") + 2: 0), 
									(name.indexOf ("Empty") != -1 ? name.indexOf ("Empty") : 0));
						else 
							name = sb.toString();
						// An empty result, as from "isEmpty", is returned as is, without
						// lower-casing or the source check.
						if (!name.equals("")) {
							char[] carray = name.toCharArray();
							carray[0] = Character.toLowerCase (carray[0]);
							String lowerName = String.valueOf (carray);
							// Without source text the derived name is dropped and the method name
							// is returned unchanged.
							if (source != null) {
								// use the lower case form when it appears in the source
								int idx = source.indexOf (name);
								// Both checks use "> 0", so an occurrence at the very start of the
								// text does not count. The lower-case form is only chosen when it
								// appears after the first occurrence of the capitalised form.
								if (idx > 0) {
									if (source.substring (idx).indexOf (lowerName) > 0) {
										name = lowerName;
									}
								}
							} else
								name = originalName;
						} 		
						break;
					}
				}				
				break;
			default:
				break;
		}
		return name;
	}

	/**
	 * Returns null for binary members, which have no compilation unit, and when no primary unit is
	 * available.
	 */
	public static IMember getPrimaryMember (IMember jMember) {
		ICompilationUnit parentModule = jMember.getCompilationUnit();
		if (parentModule != null) { //(null for binary type)
			try {
				parentModule = parentModule.getPrimary();
				if (parentModule == null) return null; 
				return resolveInUnit (parentModule, jMember);
			} catch (JavaModelException e) {
				e.printStackTrace();
			} 
		}
		return null;			
	}

	/**
	 * Null, non-existing and unreadable fragments are all reported as empty.
	 */
	public static boolean isEmptyPackage (IPackageFragment jFragment) {
		if (jFragment == null) return true;
		if (!jFragment.exists()) return true;		
		try {
			if (jFragment.getCompilationUnits().length == 0)
				if (jFragment.getClassFiles().length == 0) return true;
		} catch (JavaModelException e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}

	/**
	 * Returns false as soon as a fragment with this name holds a compilation unit or a class file.
	 * It returns true when there is none, and also when the lookup fails.
	 */
	public static boolean hasPackage(IJavaProject jProject, String name, boolean sourceOnly) {
		try {
			IPackageFragment[] jFragments = jProject.getPackageFragments();
			for (int i = 0; i < jFragments.length; i++) {
				IPackageFragment jPackage = jFragments[i];
				if (sourceOnly && jPackage.getKind() != IPackageFragmentRoot.K_SOURCE) continue;
				if (jPackage.exists()) {
					String fragmentName = jPackage.getElementName();
					if (fragmentName.equals(name)) {
						if (jPackage.getCompilationUnits().length > 0 || jPackage.getClassFiles().length > 0)
							return false;
					}	
				}
			}
		} catch (JavaModelException e) {e.printStackTrace();}		
		return true;
	}

	/**
	 * Returns the visibility of the accessor found for the given field.
	 * @param jField
	 * @return "public", "private", "protected", "package" or null
	 */
	public static String getAccessorVisibility (IField jField) {
		String name = PointsFactory.getJavaCodeManager().getMemberSource ((IMember)jField);
		IType jType = (IType)jField.getParent();
		IMethod jAccessor = PointsFactory.getJavaCodeManager().lookupMethod (jType, name);
		if (jAccessor == null) {
			if (name.endsWith ("Map")) { 
				name = name.substring (0, name.length() - 3);
				jAccessor = PointsFactory.getJavaCodeManager().lookupMethod ((IType)jField.getParent(), name);
			}
		}
		try {
			if (jAccessor == null) {
				jAccessor = GetterSetterUtil.getGetter (jField);
				if (jAccessor == null) {	
					Iterator iterator = PointsFactory.getJavaCodeManager().collectNamedMembers (jType, name).iterator();
					if (iterator.hasNext()) jAccessor = (IMethod)iterator.next(); 
				}
			}
			if (jAccessor == null) return null;
			int flags = jAccessor.getFlags();
			if (Flags.isPublic(flags)) return "public";
			if (Flags.isPrivate(flags)) return "private";			
			// Anything that is not public, private or protected is package visibility. The order
			// of checks makes "protected" the last case left.
			if (!Flags.isProtected(flags)) return "package";
			return "protected";
		} catch (JavaModelException e) {
		}
		return null;
	}

	public static boolean isVoidOrPrimitive (String type) {
		if (type.equals("void")) return true;
		//check primitives
		if (getWrapperName (type) != null) return true;
		return false;
	}

	/**
	 * Non-source fragments are always skipped, whatever sourceOnly is. Returns false at the first
	 * non-empty source fragment and true otherwise, including on failure.
	 */
	public static boolean hasSourcePackages (IJavaProject jProject, boolean sourceOnly) {
		try {
			IPackageFragment[] jFragments = jProject.getPackageFragments();
			for (int i = 0; i < jFragments.length; i++) {
				IPackageFragment jPackage = jFragments[i];
				if (sourceOnly && jPackage.getKind() != IPackageFragmentRoot.K_SOURCE) continue;
				if (jPackage.exists()) {
					if (jPackage.getKind() != IPackageFragmentRoot.K_SOURCE) continue;
					if (jPackage.getCompilationUnits().length > 0 || jPackage.getClassFiles().length > 0) return false;
				}
			}
		} catch (JavaModelException e) {e.printStackTrace();}		
		return true;
	}

	/**
	 * Every fragment of the fragment's project that has the same package name, the fragment itself
	 * included, one per package fragment root. With sourceOnly, fragments outside source folders
	 * are left out.
	 */
	public static IPackageFragment[] getAllPackageFragments (IPackageFragment fragment, boolean sourceOnly) {
		Collection result = new ArrayList();
		try {
			IPackageFragmentRoot[] jRoots = fragment.getJavaProject().getPackageFragmentRoots();
			for (int i = 0; i < jRoots.length; i++) {
				if (sourceOnly && jRoots[i].getKind() != IPackageFragmentRoot.K_SOURCE) continue;
				IPackageFragment jPackage = jRoots[i].getPackageFragment(fragment.getElementName());
				if (jPackage.exists()) result.add(jPackage);
			}
		} catch (JavaModelException e) {e.printStackTrace();}
		return (IPackageFragment[]) result.toArray(new IPackageFragment[result.size()]);
	}

	/**
	 * Returns the simple name of the wrapper class of the given primitive type name.
	 * @param className
	 * @return the wrapper name or null if the name is not a primitive type
	 */
	public static String getWrapperName (String className) {
		// "void" is not a key, so isVoidOrPrimitive checks it separately.
		if (wrapperNames == null) {
			wrapperNames = new Hashtable();
			wrapperNames.put ("int", "Integer");
			wrapperNames.put ("byte", "Byte");
			wrapperNames.put ("boolean", "Boolean");
			wrapperNames.put ("char", "Character");
			wrapperNames.put ("short", "Short");
			wrapperNames.put ("long", "Long");
			wrapperNames.put ("float", "Float");
			wrapperNames.put ("double", "Double");
		}
		return (String)wrapperNames.get (className);
	}

	public static IJavaProject[] getRequiredProjects(IJavaProject jProject) {
		IWorkspaceRoot workspaceRoot = jProject.getProject().getWorkspace().getRoot();
		HashSet collectedProjects = new HashSet();
		collectProjectClosure (workspaceRoot, jProject.getElementName(), collectedProjects);
		IJavaProject[] projects = new IJavaProject[collectedProjects.size()];
		collectedProjects.toArray (projects);
		return projects;
	}

	public static IJavaProject[] getRequiredProjects(IProject project) {
		IWorkspaceRoot workspaceRoot = project.getWorkspace().getRoot();
		HashSet collectedProjects = new HashSet();
		collectProjectClosure (workspaceRoot, project.getName(), collectedProjects);
		IJavaProject[] projects = new IJavaProject[collectedProjects.size()];
		collectedProjects.toArray (projects);
		return projects;
	}

	/**
	 * This method is used when a setter may or may not exist !
	 * In this case it cannot rely solidly on method signature.
	 * 
	 * @param jSetter candidate setter for the attribute
	 * @param jAttribute the field for which to look for a setter
	 * @return true if the given method is a setter for the given field or false
	 */
	public static boolean isSetterOf(IMethod jSetter, IField jAttribute) {
		try {
			IMethod jJavaSetter = GetterSetterUtil.getSetter (jAttribute);
			if (jJavaSetter == null) return false;
			return jJavaSetter.getPrimaryElement().equals (jSetter.getPrimaryElement());
		} catch (JavaModelException e) {
			return false;
		}
	}


	/**
	 * Checks whether the given method is the setter named after the given attribute,
	 * taking the attribute type either unresolved or resolved as parameter.
	 * 
	 * @param jSetter
	 * @param attributeName
	 * @param attributeTypeName
	 * @return true if the given method is that setter
	 */
	public static boolean isSetterFor(IMethod jSetter, String attributeName, String attributeTypeName) {
		if (attributeName == null || attributeName.length() == 0) return false;
		try {
			IType jDeclaringType = jSetter.getDeclaringType();
			String name = "set"; 
			name += Character.toUpperCase(attributeName.charAt(0));
			if (attributeName.length() > 1) name += attributeName.substring(1);
			// Tries the type as written first, then resolved. For "String" that is "QString;" and
			// then "LString;", so setters match whichever form the declaring type's parameter
			// carries.
			String attributeTypeSignature = Signature.createTypeSignature (attributeTypeName, false);
			String[] parameterTypes = new String[]{attributeTypeSignature};
			// get setter with attribute signature E.g setXXX(property) 
			IMethod jMethod = JavaModelUtil.findMethod (name, parameterTypes, false, jDeclaringType);
			if (jMethod == null || !jMethod.exists()) {
				parameterTypes[0] = Signature.createTypeSignature (attributeTypeName, true);
				jMethod = JavaModelUtil.findMethod(name, parameterTypes, false, jDeclaringType);
			}
			if (jMethod == null || !jMethod.exists()) return false;
			return (jMethod.getPrimaryElement().equals(jSetter.getPrimaryElement()));
		} catch (JavaModelException e) {
			return false;
		}
	}

	/**
	 * Returns null when the member is the last child or is not a child of parent.
	 */
	public static IJavaElement getParent (IParent parent, IMember member) {
		try {
			IJavaElement[] jSiblings = parent.getChildren();
			int lastIndex = jSiblings.length-1;
			for (int i = 0; i < jSiblings.length; i++) {
				if (jSiblings[i].equals(member)) {
					if (i < lastIndex) return jSiblings[++i];
					break;
				}
			}
		} catch (JavaModelException e) {
			LogManager.error (e);
		}
		return null;
	}

	/**
	 * Returns the method following the first method with the given name.
	 */
	public static IJavaElement getNextMethod (IType jType, String name) {
		try {
			IMethod[] jMethods = jType.getMethods();
			int lastIndex = jMethods.length-1;
			for (int i = 0; i < jMethods.length; i++) {
				if (jMethods[i].getElementName().equals(name)) {
					if (i < lastIndex) return jMethods[++i];
					break;
				}
			}
		} catch (JavaModelException e) {
			LogManager.error (e);
		}
		return null;
	}

	public static boolean hasSupertype(IProject project, IType jSubType, String supertypeName, Class classReference) {
		String qSupertypeName = UMLModelHelper.resolveTypeName (project, jSubType, supertypeName);
		IType jSupertype = UMLModelHelper.lookupType (jSubType.getJavaProject(), qSupertypeName);
		if (jSupertype != null) {
			if (isSubtypeOf(jSupertype, classReference)) return true;
		}
		return false;
	}

	/**
	 * Returns the given name with the first character upper cased.
	 */
	public static String capitalize (String value) {
		String head = value.substring (1);
		String tail = value.substring (0, 1).toUpperCase();
		return tail + head;
	}

	/**
	 * Returns true if the type name resolves to a different qualified name within the given type.
	 */
	public static boolean needsQualification (IType jModule, String type) {
		String qualifiedTypeName = UMLModelCore.getTypeNameFor (jModule, Signature.createTypeSignature(type, false));
		if (qualifiedTypeName != null) if (!type.equals(qualifiedTypeName)) return true;
		return false;
	}

	/**
	 * Returns the simple name of the type unless it needs qualification.
	 */
	public static String getDisplayName (IType jModule, String type) {
		if (!needsQualification(jModule, type)) return Signature.getSimpleName (type);
		return type;
	}        

	public static boolean isSubtypeOf (IType jModule, Class classReference) {
		return isSameOrSubtypeNamed (jModule, classReference.getName());
	}

	public static boolean isSameOrSubtypeNamed (IType jModule, String qualifiedTypeName) {
		if (UMLModelHelper.getQualifiedName (jModule).equals (qualifiedTypeName)) return true;
		return hasSupertypeNamed (jModule, qualifiedTypeName);
	}  

	/**
	 * Checks the direct superclass and super interfaces of the given type.
	 * @param jType the Eclipse Java model element from which supertypes should be resolved
	 * @param supertypeName the qualified name of the supertype
	 */
	public static boolean hasSupertypeNamed (IType jType, String supertypeName) {
		try {
			String[] interfaceSignatures = jType.getSuperInterfaceTypeSignatures();
			for (int i = 0; i < interfaceSignatures.length; i++) {
				String qTypeName = UMLModelCore.getTypeNameFor (jType, interfaceSignatures[i]);
				if (qTypeName == null) continue; 
				if (qTypeName.equals(supertypeName)) return true;  
			}
			String superclassSignature = jType.getSuperclassTypeSignature();
			if (superclassSignature == null) {
				return false;
			}
			String qSuperName = UMLModelCore.getTypeNameFor (jType, superclassSignature);
			if (qSuperName == null) return false;
			if (qSuperName.equals (supertypeName)) return true;
			return false;
		} catch (JavaModelException e) {
			LogManager.error ("JavaCodeManager.isSupertype(IType, IType) : ", e);
			return false;
		}
	}

	/**
	 * @param jType
	 * @param classReference
	 * @return true if the given class is a direct supertype of the given type
	 */
	public static boolean isSupertypeOf (IType jType, Class classReference) {
		return hasSupertypeNamed (jType, classReference.getName());
	}

	/**
	 * @param jType
	 * @param jPotentialSupertype
	 * @return true if the second type is a direct supertype of the first
	 */
	public static boolean isSupertypeOf (IType jType, IType jPotentialSupertype) {
		return hasSupertypeNamed (jType, UMLModelHelper.getQualifiedName (jPotentialSupertype));
	}

	/**
	 * Returns the super interfaces that can be found in the project of the given type.
	 */
	public static IType[] getSuperInterfaces (IType jModule) {
		Vector interfaces = new Vector();
		try {
			String[] interfaceSignatures = jModule.getSuperInterfaceTypeSignatures();
			for (int i = 0; i < interfaceSignatures.length; i++) {
				String interfaceName = Signature.toString (interfaceSignatures[i]);
				IType jInterfaceType = UMLModelHelper.findJavaTypeByName (jModule.getJavaProject().getProject(), interfaceName);
				if (jInterfaceType != null) {
					interfaces.addElement (jInterfaceType);
				}
			}
		} catch (JavaModelException e) {
		}
		IType jInterfaces[] = new IType[interfaces.size()];
		interfaces.copyInto (jInterfaces);
		return jInterfaces;
	}  

	public static String[] getSuperInterfaceNames (IType thisType) {
		Vector interfaces = new Vector();
		try {
			String[] interfaceSignatures = thisType.getSuperInterfaceTypeSignatures();
			for (int i = 0; i < interfaceSignatures.length; i++) {
				String interfaceName = Signature.toString (interfaceSignatures[i]);
				if (interfaceName != null) {
					interfaces.addElement (interfaceName);
				}
			}
		} catch (JavaModelException e) {
		}
		String jInterfaces[] = new String[interfaces.size()];
		interfaces.copyInto (jInterfaces);
		return jInterfaces;
	}  

	/**
	 * Returns the superclass if it can be found in the project of the given type.
	 */
	public static IType getSuperclass (IType jModule) {
		try {
			String superClassSignature = jModule.getSuperclassTypeSignature();
			if (superClassSignature == null) return null;
			String superClassName = Signature.toString (superClassSignature);
			return UMLModelHelper.findJavaTypeByName (jModule.getJavaProject().getProject(), superClassName);
		} catch (JavaModelException e) {}
		return null;
	}  

	/**
	 * Returns the resolved superclass name, or the unresolved one if it cannot be resolved.
	 */
	public static String getSuperclassName (IType jType) {
		try {
			String superClassSignature = jType.getSuperclassTypeSignature();
			if (superClassSignature == null) return null;
			String superName = UMLModelCore.getTypeNameFor (jType, superClassSignature);
			if (superName == null) superName = Signature.toString (superClassSignature);  
			return superName;
		} catch (JavaModelException e) {
		}
		return null;
	}  

	/**
	 * Same mapping as getPrimaryMember, but into a working copy of the member's compilation unit.
	 */
	public static IMember getWorkingCopyMember (IMember jMember) {
		ICompilationUnit parentModule = jMember.getCompilationUnit();
		if (parentModule != null) {
			try {
				ICompilationUnit workingCopy = (ICompilationUnit)parentModule.getWorkingCopy();
				if (workingCopy == null) return null;
				return resolveInUnit (workingCopy, jMember);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static boolean isInWorkingCopy (IJavaElement element) {
		switch (element.getElementType()) {
			case IJavaElement.TYPE:
			case IJavaElement.FIELD:
			case IJavaElement.METHOD:
				return ((IMember)element).getCompilationUnit().isWorkingCopy();
			default:
				return false;
		}
	}

	/**
	 * Collects the existing compilation units of all source package fragments.
	 */
	public static void loadCompilationUnits (IJavaProject jProject, Collection targetUnits, IProgressMonitor monitor) {
		try {
			IPackageFragment[] fragments = jProject.getPackageFragments();  
			monitor.beginTask ("Load: ", fragments.length);
			for (int i = 0; i < fragments.length; i++) {
				monitor.subTask (fragments[i].getElementName());
				if (fragments[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					addCompilationUnits (targetUnits, fragments[i]);
				}
				monitor.worked (1);
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	public static void addCompilationUnits (Collection list, IPackageFragment fragment) throws JavaModelException {
		ICompilationUnit[] jModules = fragment.getCompilationUnits();
		for (int i = 0; i < jModules.length; i++) {
			if (jModules[i].exists()) list.add (jModules[i]);
		}		
	}

	/**
	 * Puts package fragments into the map keyed by fragment name: source fragments when
	 * sourceOnly is set, otherwise fragments of non external archives whose root name starts with the prefix.
	 */
	public static void collectPackagesNamed (IJavaProject project, boolean sourceOnly, Map targetFragments, String prefix) {
		try {
			IPackageFragment[] packages = project.getPackageFragments();
			for (int i = 0; i < packages.length; i++) {
				IPackageFragment fragment = packages[i];
				String fragmentName = fragment.getElementName();
				if (!sourceOnly
						&& fragment.getParent() instanceof JarPackageFragmentRoot
						&& !((JarPackageFragmentRoot)fragment.getParent()).isExternal()
						&& fragment.getParent().getElementName().startsWith (prefix)
						|| sourceOnly && fragment.getKind() == IPackageFragmentRoot.K_SOURCE) {
					targetFragments.put (fragmentName, fragment);
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		} 
	}

	public static void collectRequiredProjects (IJavaProject jProject, Collection targetProjects) {
		collectProjectClosure (jProject.getProject().getWorkspace().getRoot(), jProject.getElementName(), targetProjects);
	}

	public static void collectPackagesInto (IJavaProject project, boolean sourceOnly, Map map) {
		collectPackagesRecursive (project, sourceOnly, new HashSet(), map);
	}

	/**
	 * Fragments under external roots are skipped even when sourceOnly is false.
	 */
	public static void collectTypesNamed (IJavaProject project, String fragmentName, Collection targetTypes, boolean sourceOnly) {
		try {
			IPackageFragment[] packages = project.getPackageFragments();
			for (int i = 0; i < packages.length; i++) {
				IPackageFragment fragment = packages[i];
				if (((IPackageFragmentRoot)fragment.getParent()).isExternal()) continue;
				if (!fragment.getElementName().equals (fragmentName)) continue; 
				collectTypes (fragment, targetTypes, sourceOnly); 
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		} 
	}

	public static void collectPackagesNamed (IJavaProject project, String fragmentName, boolean sourceOnly, Map targetModules) {
		try {
			IPackageFragment[] packages = project.getPackageFragments();
			for (int i = 0; i < packages.length; i++) {
				IPackageFragment fragment = packages[i];
				if (((IPackageFragmentRoot)fragment.getParent()).isExternal()) continue;
				if (!fragment.getElementName().equals (fragmentName)) continue; 
				collectTypeMap (fragment, sourceOnly, targetModules); 
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Collects all types of the fragment's compilation units, and of its class files unless sourceOnly is set.
	 * @param jFragment
	 * @param targetTypes
	 * @throws JavaModelException
	 */
	public static void collectTypes (IPackageFragment jFragment, Collection targetTypes, boolean sourceOnly) throws JavaModelException {
		ICompilationUnit[] jUnits = jFragment.getCompilationUnits();
		for (int i = 0; i < jUnits.length; i++) {
			// getAllTypes also returns nested member types, so one unit can add several entries.
			IType[] jTypes = jUnits[i].getAllTypes();
			for (int j = 0; j < jTypes.length; j++) {
				targetTypes.add (jTypes[j]);
			}
		}
		if (sourceOnly) return;
		IClassFile[] jClasses = jFragment.getClassFiles();
		for (int i = 0; i < jClasses.length; i++) {
			IType jType = jClasses[i].getType();
			targetTypes.add (jType);			
		}
	}

	/**
	 * Same as collectTypes() but puts the types into the map keyed by qualified name.
	 * @param jFragment
	 * @param targetTypes
	 * @throws JavaModelException
	 */
	public static void collectTypeMap (IPackageFragment jFragment, boolean sourceOnly, Map targetTypes) throws JavaModelException {
		ICompilationUnit[] jUnits = jFragment.getCompilationUnits();
		for (int i = 0; i < jUnits.length; i++) {
			IType[] jTypes = jUnits[i].getAllTypes();
			for (int j = 0; j < jTypes.length; j++) {
				targetTypes.put (UMLModelHelper.getQualifiedName (jTypes[j]), jTypes[j]);
			}
		}
		// Class-file types are put after source types. When sourceOnly is false and both share a
		// qualified name, the class-file type is the one left in the map.
		if (sourceOnly) return;
		IClassFile[] jClasses = jFragment.getClassFiles();
		for (int i = 0; i < jClasses.length; i++) {
			IType jType = jClasses[i].getType();
			targetTypes.put (UMLModelHelper.getQualifiedName (jType), jType);			
		}
	}

	public static void collectTypes (IJavaProject project, boolean sourceOnly, Collection targetModules) {
		try {
			IPackageFragment[] packages = project.getPackageFragments();
			for (int i = 0; i < packages.length; i++) {
				IPackageFragment jPackage = packages[i];
				if (sourceOnly) if (jPackage.getKind() != IPackageFragmentRoot.K_SOURCE) continue;
				collectTypes (jPackage, targetModules, sourceOnly); 
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		} 
	}

	public static void collectFragments (IJavaProject project, boolean sourceOnly, Map targetModules) {
		try {
			IPackageFragment[] packages = project.getPackageFragments();
			for (int i = 0; i < packages.length; i++) {
				IPackageFragment fragment = packages[i];
				if (sourceOnly) if (fragment.getKind() != IPackageFragmentRoot.K_SOURCE) continue;
				collectTypeMap (fragment, sourceOnly, targetModules); 
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		} 
	}

	public static void collectFragmentsNamed (IJavaProject project, String fragmentName, boolean sourceOnly, Map targetModules) {
		try {
			IPackageFragment[] packages = project.getPackageFragments();
			for (int i = 0; i < packages.length; i++) {
				IPackageFragment fragment = packages[i];
				if (sourceOnly) if (fragment.getKind() != IPackageFragmentRoot.K_SOURCE) continue;
				if (!fragment.getElementName().equals (fragmentName)) continue;
				collectTypeMap (fragment, sourceOnly, targetModules); 
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Resolves the path of the given element within the given compilation unit.
	 */
	public static IJavaElement[] resolveElementPath (ICompilationUnit host, IJavaElement element) {
		// Records the chain from the element up to its compilation unit, innermost first. The
		// chain is then replayed by name from the outermost step inside host.
		ArrayList path = new ArrayList();
		while (element != null && element.getElementType() != IJavaElement.COMPILATION_UNIT) {
			path.add (element);
			element = element.getParent();
		}
		// No compilation unit was reached, as for a member of a class file, so there is nothing to
		// map into host.
		if (element == null) return null;
		Object jElement = host;
		for (int i = path.size()-1; i >= 0; i--) {
			element = (IJavaElement)path.get (i);
			// Element kinds not listed here leave the current handle unchanged.
			switch (element.getElementType()) {
				case IJavaElement.TYPE :
					//element may sometimes be a compilation unit
					if (((IJavaElement)jElement).getElementType() == IJavaElement.COMPILATION_UNIT) {
						jElement = ((ICompilationUnit)jElement).getType (element.getElementName());
					} else {
						jElement = ((IType)jElement).getType (element.getElementName());
					}
					break;  
				case IJavaElement.FIELD :
					jElement = ((IType)jElement).getField (element.getElementName());
					break;  
				// Methods end the walk. The matching methods are returned as found by findMethods,
				// which can be several or none, so nothing below a method is resolved.
				case IJavaElement.METHOD :
					return ((IType)jElement).findMethods ((IMethod)element);
				case IJavaElement.PACKAGE_DECLARATION :
					jElement = ((ICompilationUnit)jElement).getPackageDeclaration (element.getElementName());
					break;  
				case IJavaElement.IMPORT_CONTAINER :
					jElement = ((ICompilationUnit)jElement).getImportContainer ();
					break;				
				case IJavaElement.IMPORT_DECLARATION :
					jElement = ((IImportContainer)jElement).getImport (element.getElementName());
					break;
			}
		}
		return jElement != null ? new IJavaElement[]{(IJavaElement)jElement} : null;
	}

	public static IMember resolveInUnit (ICompilationUnit host, IMember member) throws JavaModelException {
		IJavaElement[] path = resolveElementPath (host, member);
		// Only the first match is used. This is null when the path cannot be resolved.
		return ((path != null && path.length > 0) ? (IMember)path[0] : null);
	}

	/**
	 * Finds the field whose property name equals the given attribute name.
	 */
	public static IField findField (IType declaringType, String attributeName) {
		if (attributeName == null) return null;
		try {
			IField[] jFields = declaringType.getFields();
			for (int i = 0; i < jFields.length; i++) {
				if (attributeName.equals (JavaModelHelper.getPropertyName ((IMember)jFields[i]))) {
					return jFields[i];
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The field behind the member: the field itself, or the field of an accessor's property. Null
	 * for a null member or when the declaring type has no such field.
	 */
	public static IField findField (IMember member) {
		if (member == null) return null;
		return findField (member.getDeclaringType(), JavaModelHelper.getPropertyName (member));
	}

	/**
	 * Resolves the declared type of the given field.
	 */
	public static IType getFieldType (IProject project, IType jDeclaringType, IField jField) {
		IType jType = null; 
		if (jField != null) {
			Object jFieldTypeSignature = null;
			try {
				jType = UMLModelHelper.findJavaTypeByName (project, UMLModelHelper.resolveTypeName (project, jDeclaringType, jField.getTypeSignature()));
			} catch (JavaModelException e) {
			} 
		}
		return jType;
	}

	public static boolean isForeignPackage (IType jType, String packageName) {
		return isForeignPackage (jType.getCompilationUnit(), packageName);
	}

	/**
	 * Returns true if the package name is not empty and not declared by the compilation unit.
	 */
	public static boolean isForeignPackage (ICompilationUnit jModule, String packageName) {
		boolean declared = false;
		try {
			IPackageDeclaration[] jDeclarations = jModule.getPackageDeclarations();
			for (int i = 0; i < jDeclarations.length; i++) {
				if (packageName.equals (jDeclarations[i].getElementName())) {
					declared = true;
				}
			}
		} catch (JavaModelException e) {
			LogManager.error (e);
		}
		if (!packageName.equals("") && !declared) return true;
		return false;
	}

	/**
	 * Removes array dimensions ("[]") from the given type name.
	 */
	public static String stripArrayDimensions (String typeName) {
		int index = typeName.indexOf ("[]");
		if (index > 0) return stripArrayDimensions (typeName.substring (0, index));
		return typeName;
	}

	/**
	 * The starting project itself is added first. A project that is missing, closed, or not a Java
	 * project is skipped along with everything it requires.
	 */
	private static void collectProjectClosure (IWorkspaceRoot root, String projectName, Collection list) {
		IProject project = root.getProject (projectName);
		if (project == null || !project.exists() || !project.isOpen()) return;
		IJavaProject jProject = JavaCore.create (project);
		if (jProject == null || !jProject.exists() || !jProject.isOpen()) return;
		// This membership test comes before the add and the recursion. It stops cycles between
		// projects and keeps each project listed once.
		if (list.contains (jProject)) return;
		list.add (jProject);
		try {
			String[] deps = jProject.getRequiredProjectNames();
			for (int i = 0; i < deps.length; i++) {
				collectProjectClosure (root, deps[i], list);
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The visited set guards against cycles in project references. References are followed at
	 * resource level, not through the Java build path.
	 */
	private static void collectPackagesRecursive (IJavaProject root, boolean sourceOnly, Set visitedProjects, Map map) {
		if (visitedProjects.contains (root)) return;
		visitedProjects.add (root);
		JavaModelHelper.collectFragments (root, sourceOnly, map);
		try {
			IProject[] projects = root.getProject().getReferencedProjects();
			for (int i = 0; i < projects.length; i++) {
				// The inner catch keeps one failing referenced project from stopping the loop over
				// the rest.
				try {
					if (projects[i].hasNature("org.eclipse.jdt.core.javanature") && projects[i].isOpen()) {
						IJavaProject jProject = JavaCore.create(projects[i]);
						collectPackagesRecursive (jProject, sourceOnly, visitedProjects, map);
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for a null method.
	 */
	public static MethodWrapper[] getCallerRoots (IMethod method) {
		if (method == null) return null;
		IMember[] members = new IMember[]{method};
		return CallHierarchy.getDefault().getCallerRoots (members);
	}

	public static boolean isSubtypeOf (IType jType, IType jSupertype) throws JavaModelException {
		return ((IJavaSearchScope)new SubtypeScope (jSupertype)).encloses (jType);
	}

	/**
	 * Resolves the given type name within the given type and checks whether the resolved type
	 * is the given supertype (compared by erasure) or has it as direct supertype.
	 */
	public static boolean isTypeOf (IProject project, IType jType, String typeName, String supertypeName) {
		IType jResolvedType = UMLModelHelper.findJavaTypeByName (project, UMLModelHelper.resolveTypeName (project, jType, typeName));
		if (jResolvedType == null) return false;
		if (UMLModelHelper.getQualifiedName (jResolvedType).equals (Signature.getTypeErasure (supertypeName))) return true;
		return hasSupertypeNamed (jResolvedType, supertypeName);
	}

	public static boolean isCollectionType (IProject project, IType jType, String typeName) {
		return isTypeOf (project, jType, typeName, "java.util.Collection<E>");
	}

	public static boolean isMapType (IProject project, IType jType, String typeName) {
		return isTypeOf (project, jType, typeName, "java.util.Map<K,V>");
	}

	public static boolean isBinaryType (IJavaProject jProject, String typeName) {
		IType jType = UMLModelHelper.lookupType (jProject, typeName);
		if (jType != null && jType.isBinary()) return true;
		return false;
	}

}
