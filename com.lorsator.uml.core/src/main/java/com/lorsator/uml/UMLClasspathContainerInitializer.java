package com.lorsator.uml;

import com.lorsator.uml.resources.UMLClasspathContainer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Resolves classpath containers whose path begins with "com.lorsator.uml.CONTAINER".
 */
public class UMLClasspathContainerInitializer extends ClasspathContainerInitializer {

	public UMLClasspathContainerInitializer() {}

	// This is where we initialize any Java model elements
	// associated with the container or its classpath entries.
	public void initialize(IPath path, IJavaProject project) 
		throws CoreException {

		// if this is our container
		if (path.segmentCount() > 0 && path.segment(0).equals("com.lorsator.uml.CONTAINER")) {
			// getting the CP container we are creating
			IClasspathContainer newContainer = 
				UMLClasspathContainer.create(path.toString());

			// Binds the container for this one project only, with no progress monitor. Paths whose
			// first segment is another id are ignored and stay unresolved.
			JavaCore.setClasspathContainer(
				path,
				new IJavaProject[] { project },
				new IClasspathContainer[] {newContainer},
				null);
		}
	}
}
