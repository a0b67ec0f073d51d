package com.pelteno.jdt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.ISourceReference;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.ui.JavaElementLabels;

/**
 * Queries on the Java model. A query the model cannot answer (a JavaModelException) gives the
 * answer for "nothing": null, false or an empty array.
 */
public class JavaModelHelper {

	/** The name of the compilation unit that holds the annotations and the comment of a package. */
	private static final String PACKAGE_INFO = "package-info.java"; //$NON-NLS-1$

	/**
	 * The name of the element, e.g. the simple name of a type or the dotted name of a package
	 * ("" for the default package).
	 */
	public static String getElementName(IJavaElement element) {
		return element.getElementName();
	}

	/**
	 * The name of the member as the Java views show it, e.g. "getName() : String" for a method.
	 */
	public static String getDisplayName(IMember member) {
		return JavaElementLabels.getElementLabel(member, JavaElementLabels.ALL_DEFAULT);
	}

	/**
	 * True for a type that has a name of its own: neither anonymous nor local to a method.
	 */
	public static boolean isNamedJavaType(IType type) {
		try {
			return !type.isAnonymous() && !type.isLocal();
		} catch (JavaModelException e) {
			return false;
		}
	}

	/**
	 * True for a top level type, one that no other type declares.
	 */
	public static boolean isRootJavaType(IType type) {
		return type.getDeclaringType() == null;
	}

	/**
	 * True when the member comes from source code, not from a class file.
	 */
	public static boolean isSourceElement(IMember member) {
		return !member.isBinary();
	}

	/**
	 * The source text of the element (a compilation unit, a type, a field, a method...); null
	 * when it has none, e.g. a binary member without attached source.
	 */
	public static String getSource(ISourceReference element) {
		try {
			return element.getSource();
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * The type as declared in its primary compilation unit, for a type taken from a working copy;
	 * the type itself otherwise.
	 */
	public static IType toOriginal(IType type) {
		if (type == null) {
			return null;
		}
		return (IType) type.getPrimaryElement();
	}

	/**
	 * The compilation unit the element belongs to; null for an element outside any (e.g. a
	 * package or a binary type).
	 */
	public static ICompilationUnit getCompilationUnit(IJavaElement element) {
		return (ICompilationUnit) element.getAncestor(IJavaElement.COMPILATION_UNIT);
	}

	/** The package of the compilation unit. */
	public static IPackageFragment getPackage(ICompilationUnit unit) {
		return (IPackageFragment) unit.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
	}

	/** The package of the type. */
	public static IPackageFragment getPackage(IType type) {
		return type.getPackageFragment();
	}

	/**
	 * The package declaration of the package's package-info.java, which carries the comment and
	 * the annotations of the package; null when the package has none.
	 */
	public static IPackageDeclaration getPackageDeclarations(IPackageFragment fragment) {
		ICompilationUnit unit = fragment.getCompilationUnit(PACKAGE_INFO);
		if (!unit.exists()) {
			return null;
		}
		try {
			IPackageDeclaration[] declarations = unit.getPackageDeclarations();
			return declarations.length > 0 ? declarations[0] : null;
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * The package declarations of all the compilation units of the package, package-info.java
	 * first when it has one.
	 * 
	 * @param existingOnly
	 *            true to leave out declarations that do not exist
	 */
	public static IPackageDeclaration[] getAllPackageDeclarations(IPackageFragment fragment, boolean existingOnly) {
		List<IPackageDeclaration> result = new ArrayList<IPackageDeclaration>();
		IPackageDeclaration info = getPackageDeclarations(fragment);
		if (info != null) {
			result.add(info);
		}
		try {
			ICompilationUnit[] units = fragment.getCompilationUnits();
			for (int i = 0; i < units.length; i++) {
				if (PACKAGE_INFO.equals(units[i].getElementName())) {
					continue;
				}
				IPackageDeclaration[] declarations = units[i].getPackageDeclarations();
				for (int j = 0; j < declarations.length; j++) {
					if (!existingOnly || declarations[j].exists()) {
						result.add(declarations[j]);
					}
				}
			}
		} catch (JavaModelException e) {
			// the declarations found so far are returned
		}
		return result.toArray(new IPackageDeclaration[result.size()]);
	}

	/**
	 * The qualified name of the type of the field, e.g. "java.util.List" or "int[]"; null when
	 * it cannot be resolved.
	 */
	public static String getQualifiedFieldType(IField field) {
		try {
			return JavaModelUtil.getResolvedTypeName(field.getTypeSignature(), field.getDeclaringType());
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * The elements a Java search in the project covers: the Java project.
	 */
	public static IJavaElement[] getSearchElements(IProject project) {
		return new IJavaElement[] { JavaCore.create(project) };
	}

	/**
	 * The elements a Java search in the project covers: the project itself.
	 */
	public static IJavaElement[] getJavaSearchElements(IJavaProject project) {
		return new IJavaElement[] { project };
	}

	/**
	 * True for a member type (a named type declared in another type) of source code, which a
	 * refactoring can move to a compilation unit of its own.
	 */
	public static boolean canConvertToTopLevel(IJavaElement element) {
		if (!(element instanceof IType)) {
			return false;
		}
		IType type = (IType) element;
		try {
			return type.isMember() && !type.isBinary();
		} catch (JavaModelException e) {
			return false;
		}
	}
}
