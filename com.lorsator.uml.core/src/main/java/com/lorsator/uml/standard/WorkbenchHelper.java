package com.lorsator.uml.standard;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Helper class for the org.eclipse workbench and resources.
 */
public class WorkbenchHelper {

	/**
	 * Returns true if the "from" project is the other project or references it,
	 * directly or indirectly, otherwise false.
	 * 
	 * @param from
	 * @param to
	 * @return
	 */
	public static boolean referencesProject(IProject from, IProject to) {
		return referencesProject(from, to, new HashSet<IProject>());
	}

	private static boolean referencesProject(IProject from, IProject to, Set<IProject> visited) {
		// Projects are compared by identity, and a project counts as referencing itself.
		if (from == to)
			return true;
		if (!visited.add(from))
			return false;
		IProject[] references;
		try {
			references = from.getReferencedProjects();
			for (int i = 0; i < references.length; i++) {
				if (referencesProject(references[i], to, visited))
					return true;
			}
		} catch (CoreException e) {
			// A project whose references cannot be read is treated as having none.
			;
		}
		return false;
	}

	/**
	 * Returns true if the location lies within the Java output location of the project.
	 * 
	 * @param project
	 * @param location
	 * @return
	 */
	public static boolean isWithinOutputLocation(IProject project, IPath location) {
		IJavaProject javaProject = null;
		String outputLocationPath;

		javaProject = JavaCore.create(project);
		if (javaProject != null) {
			try {
				outputLocationPath = javaProject.getOutputLocation().toString();
				// This is a plain string prefix test, not a comparison by path segment.
				return location.toString().startsWith(outputLocationPath);
			} catch (CoreException e) {
				// An unreadable output location counts as not within it.
				return false;
			}
		}
		return false;
	}
}
