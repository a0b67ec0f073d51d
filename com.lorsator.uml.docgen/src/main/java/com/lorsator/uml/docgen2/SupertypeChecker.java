/*
 * Compares resolved, fully qualified names against the candidate's qualified name. It checks the
 * type's direct interfaces before its superclass, then walks up the superclass chain by recursion.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.jdt.util.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Checks if a type is a super-type of another type.
 */
public class SupertypeChecker {
	public static boolean isSupertype(IType type, IType supertype) {
		if (type == null || supertype == null) {
			return false;
		}
		try {
			String fullName = JavaModelHelper.getQualifiedName(supertype);
			//	first look in the implemented interfaces list
			String[] interfaceNames = type.getSuperInterfaceNames();
			for (int i=0; i<interfaceNames.length; i++) {
				String superinterfaceName = TypeResolver.resolveTypeName(type, interfaceNames[i]);
				if (superinterfaceName != null) {
					if (superinterfaceName.equals(fullName)) {
						return true;
					}
				}
			}
			//	then check the superclass hierarchy
			String superTypeName = type.getSuperclassName();
			if (superTypeName == null) {
				return false;
			}
			superTypeName = TypeResolver.resolveTypeName(type, superTypeName);
			if (superTypeName == null) {
				return false;
			}
			if (superTypeName.equals(fullName)) {
				return true;
			}
			// For C extends B extends A, isSupertype(C, A) fails at B, finds B and recurses, and
			// there B's superclass A matches. An unresolvable name or a type that is not found
			// ends the walk with false.
			IType superType = type.getJavaProject().findType(superTypeName);
			return isSupertype(superType, supertype);
		} catch (JavaModelException e) {
			// Model errors are logged and treated as no match.
			LogManager.error("JavaCodeManager.isSupertype(IType, IType) : ", e);
		}
		return false;
	}
}
