/*
 * Builds a JDT strict hierarchy scope once, in the constructor, and forwards every
 * IJavaSearchScope call to it unchanged.
 */
package com.lorsator.uml.util.jdt;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;

/**
 * A search scope holding a type and its subtypes, e.g. to let the user choose a subclass of
 * java.lang.Throwable in a type selection dialog.
 */
public class SubtypeScope implements IJavaSearchScope {

	private final IJavaSearchScope scope;

	/**
	 * The type and all its subtypes, in the whole workspace.
	 */
	public SubtypeScope(IType type) throws JavaModelException {
		this(type, true);
	}

	/**
	 * The subtypes of the type in the whole workspace, with or without the type itself.
	 */
	public SubtypeScope(IType type, boolean includeType) throws JavaModelException {
		// A null project means the whole workspace. The third argument limits the scope to
		// subtypes, includeType decides whether the type itself is enclosed, and no working copy
		// owner is given.
		scope = SearchEngine.createStrictHierarchyScope(null, type, true, includeType, null);
	}

	/**
	 * The type and its subtypes, as far as the given project sees them.
	 */
	public SubtypeScope(IJavaProject project, IType type) throws JavaModelException {
		// The same as above, but limited to what the project's classpath sees; the type itself is
		// always included.
		scope = SearchEngine.createStrictHierarchyScope(project, type, true, true, null);
	}

	public boolean encloses(String resourcePath) {
		return scope.encloses(resourcePath);
	}

	public boolean encloses(IJavaElement element) {
		return scope.encloses(element);
	}

	public IPath[] enclosingProjectsAndJars() {
		return scope.enclosingProjectsAndJars();
	}

	/**
	 * These deprecated interface methods must still be implemented, and each passes straight
	 * through to the wrapped scope.
	 */
	@Deprecated
	public boolean includesBinaries() {
		return scope.includesBinaries();
	}

	@Deprecated
	public boolean includesClasspaths() {
		return scope.includesClasspaths();
	}

	@Deprecated
	public void setIncludesBinaries(boolean includesBinaries) {
		scope.setIncludesBinaries(includesBinaries);
	}

	@Deprecated
	public void setIncludesClasspaths(boolean includesClasspaths) {
		scope.setIncludesClasspaths(includesClasspaths);
	}
}
