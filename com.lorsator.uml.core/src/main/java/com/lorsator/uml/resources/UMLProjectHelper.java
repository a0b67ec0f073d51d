/*
 * Static helpers that inspect and adjust an Eclipse project for the UML tooling. They read the JDT
 * compiler target platform option and the project's JDK target from its UML project description.
 * They also add or remove the UML classpath container entry in the raw classpath, strip the
 * enterprise nature, and refresh project files from disk. The nature methods work as a pair:
 * addUmlNature builds a set of ids to remove and hands the description to updateNatureIds, writing
 * it back only when that reports a change. isJdkTarget14WithNature runs addUmlNature first, so
 * that query can rewrite the project description as a side effect.
 */
package com.lorsator.uml.resources;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.project.properties.JDKTarget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class UMLProjectHelper {
	public static final String ENTERPRISE_NATURE_ID = "com.lorsator.uml.enterprise.Nature";
	public static final String ENTERPRISE_BUILDER_ID = "com.lorsator.uml.enterprise.Builder";
	public static final String STD_BUILDER_ID = "com.lorsator.uml.std.Builder";
	public static final String ANNOTATIONS_JAR_NAME = "uml.annotations.jar";
	public static final String PROJECT_FILE_EXTENSION = ".umlproject";

	/**
	 * Returns false when the project has no existing Java counterpart, so for a non-Java project
	 * this method and isTargetPlatform15 are both false rather than opposites. The option lookup
	 * passes true, so a project without its own setting reports the inherited workspace value.
	 */
	public static boolean isTargetPlatformNot15(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);
		if (null != javaProject && javaProject.exists()) {
			String s = javaProject.getOption("org.eclipse.jdt.core.compiler.codegen.targetPlatform", true);
			return !"1.5".equals(s);
		} else
			return false;
	}

	public static boolean isTargetPlatformNot15(IJavaProject project) {
		if (null != project && project.exists()) {
			String s = project.getOption("org.eclipse.jdt.core.compiler.codegen.targetPlatform", true);
			return !"1.5".equals(s);
		} else
			return false;
	}

	public static boolean isJdkTarget14(IProject project) {
		JDKTarget jdkTarget = getJdkTarget(project);
		if (jdkTarget == JDKTarget.JDK14)
			return true;
		return false;
	}

	/**
	 * Calls addUmlNature before checking the JDK target, and that call may strip the enterprise
	 * nature and save the description. The JDK target is consulted only when the project ends up
	 * with the standard UML nature.
	 */
	public static boolean isJdkTarget14WithNature(IJavaProject project) {
		if (addUmlNature(project.getProject(), UMLPlugin.NullProgressMonitor)) {
			JDKTarget jdkTarget = getJdkTarget(project);
			if (jdkTarget == JDKTarget.JDK14)
				return true;
		}
		return false;
	}

	public static boolean isTargetPlatform15(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);
		if (null != javaProject && javaProject.exists()) {
			String s = javaProject.getOption("org.eclipse.jdt.core.compiler.codegen.targetPlatform", true);
			return "1.5".equals(s);
		} else
			return false;
	}

	public static boolean isTargetPlatform15(IJavaProject project) {
		if (null != project && project.exists()) {
			String s = project.getOption("org.eclipse.jdt.core.compiler.codegen.targetPlatform", true);
			return "1.5".equals(s);
		} else
			return false;
	}

	/**
	 * Requires both that the compiler target option is exactly "1.5" and that the project
	 * description's JDK target is JDK15; the second lookup is skipped when the first check fails.
	 */
	public static boolean isTarget15AndJdkTarget15(IProject project) {
		if (isTargetPlatform15(project)) {
			JDKTarget jdkTarget = getJdkTarget(project);
			if (jdkTarget == JDKTarget.JDK15)
				return true;
		}
		return false;
	}

	public static boolean isTarget15AndJdkTarget15(IJavaProject project) {
		if (isTargetPlatform15(project)) {
			JDKTarget jdkTarget = getJdkTarget(project);
			if (jdkTarget == JDKTarget.JDK15)
				return true;
		}
		return false;
	}

	/**
	 * The JDK target comes from the UML project description obtained through PointsFactory, not
	 * from the JDT compiler options read by the platform checks above.
	 */
	public static JDKTarget getJdkTarget(IProject project) {
		return PointsFactory.getProjectDescription(project).getJDKTarget();
	}

	public static JDKTarget getJdkTarget(IJavaProject project) {
		return getJdkTarget(project.getProject());
	}

	/**
	 * Appends a container entry for UMLClasspathContainer at the end of the raw classpath. If an
	 * entry whose whole path equals the container id is already present, nothing changes. The
	 * container is bound to this project through JavaCore.setClasspathContainer before the
	 * classpath that references it is written.
	 */
	public static void addUmlClasspathContainer(IJavaProject project, IProgressMonitor monitor)
			throws JavaModelException, IOException {
		IClasspathEntry[] rawEntries = project.getRawClasspath();
		for (int i = 0; i < rawEntries.length; i++) {
			if (rawEntries[i].getPath().toString().equals("com.lorsator.uml.CONTAINER")) {
				return; // uml container is already in the class path
			}
		}

		// add UMLClasspathContainer to the class path
		IClasspathEntry[] entries = project.getRawClasspath();
		UMLClasspathContainer container = new UMLClasspathContainer();
		IClasspathEntry entry = JavaCore.newContainerEntry(container.getPath());
		JavaCore.setClasspathContainer(container.getPath(), new IJavaProject[] { project },
				new IClasspathContainer[] { container }, null);
		// Example: three raw entries become a four-element array, with the originals in their old
		// order and the container entry at index 3.
		IClasspathEntry[] newEntries = new IClasspathEntry[entries.length + 1];
		for (int i = 0; i < entries.length; i++) {
			newEntries[i] = entries[i];
		}
		newEntries[newEntries.length - 1] = entry;
		project.setRawClasspath(newEntries, null);
	}

	/**
	 * Looks only at package fragments of source kind and returns true at the first one holding a
	 * compilation unit. Binary fragments from libraries are ignored, and a model error is printed
	 * and treated as no sources.
	 */
	public static boolean hasJavaSources(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);
		if (null == javaProject || !javaProject.exists())
			return false;

		try {
			IPackageFragment[] packageFragments = javaProject.getPackageFragments();
			for (int i = 0; i < packageFragments.length; i++) {
				if (packageFragments[i].getKind() == IPackageFragmentRoot.K_SOURCE)
					if (packageFragments[i].getCompilationUnits().length > 0)
						return true;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Probes whether java.lang.Enum can be resolved from the project's classpath. A null, missing
	 * or closed project gives false, and so does any JavaModelException.
	 */
	public static boolean hasJavaEnumType(IJavaProject project) {
		try {
			if (null == project || !project.exists() || !project.getProject().isOpen())
				return false;
			IType javaEnmType = project.findType("java.lang.Enum");
			if (null != javaEnmType && javaEnmType.exists())
				return true;
		} catch (JavaModelException e) {
		}
		return false;
	}

	// compare with updateNatureIds
	public static boolean addUmlNature(IProject project, IProgressMonitor monitor) {
		if (!project.exists())
			return false;

		try {
			Set natureIdsToRemove = new HashSet();
			natureIdsToRemove.add(UMLProjectHelper.ENTERPRISE_NATURE_ID);

			IProjectDescription desc = project.getDescription();
			boolean needToUpdate = updateNatureIds(desc, natureIdsToRemove, null);
			if (needToUpdate)
				project.setDescription(desc, monitor);

			return project.hasNature("com.lorsator.uml.std.Nature");
		} catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Both files are refreshed independently, because refreshFile swallows its errors and a
	 * failure on .project does not stop the .umlproject refresh.
	 */
	public static void refreshProjectFiles(IProject project, IProgressMonitor monitor) {
		refreshFile(project, ".project", monitor);
		refreshFile(project, PROJECT_FILE_EXTENSION, monitor);
	}
	
	/**
	 * The argument is used as a file name relative to the project root. The file is refreshed at
	 * depth zero only when it exists and is out of sync with the file system, and CoreExceptions
	 * never reach the caller.
	 */
	public static void refreshFile(IProject project, String fileExtension, IProgressMonitor monitor) {
		try {
			IResource projectFile = project.getFile(fileExtension);
			if (null != projectFile && projectFile.exists())
				if (!projectFile.isSynchronized(IResource.DEPTH_ZERO)) {
					projectFile.refreshLocal(IResource.DEPTH_ZERO, monitor);
				}
		} catch (CoreException e) {
			//important: ignore all errors
		}
	}

	/**
	 * Finds the first raw entry whose first path segment equals the container id, nulls it in the
	 * array, then copies the remaining entries into an array one shorter. If the last entry is
	 * reached without a match, the method returns with the classpath unchanged. Example: entries
	 * [src, CONTAINER, lib] become [src, lib].
	 */
	public static void removeUmlClasspathContainer(IJavaProject project, IProgressMonitor monitor)
			throws JavaModelException {
		IClasspathEntry[] rawEntries = project.getRawClasspath();
		for (int i = 0; i < rawEntries.length; i++) {
			if (rawEntries[i].getPath().segment(0).equals("com.lorsator.uml.CONTAINER")) {
				rawEntries[i] = null;
				break;
			} else if (i == rawEntries.length - 1)
				return; // uml container is not in the class path				
		}
		IClasspathEntry[] newEntries = new IClasspathEntry[rawEntries.length - 1];
		int pos = 0;
		for (int i = 0; i < rawEntries.length; i++) {
			if (null != rawEntries[i]) {
				newEntries[pos++] = rawEntries[i];
			}
		}
		project.setRawClasspath(newEntries, null);
	}

	/**
	 * Keeps each existing id that is not in natureIdsToRemove (a null collection removes nothing),
	 * drops repeats, then appends each id to add that is not yet present. It writes the ids back
	 * and returns true when anything was removed or collapsed, or when any id to add was given,
	 * even one already present. Example: ids [A, B, A] with remove {B} and add null give [A]; size
	 * 1 versus 3, so the result is true.
	 */
	public static boolean updateNatureIds(IProjectDescription desc, Collection natureIdsToRemove,
			String[] natureIdsToAdd) {
		boolean needToUpdate = false;
		List newList = new ArrayList();

		String[] nature = desc.getNatureIds();
		for (int i = 0; i < nature.length; i++) {
			if (null == natureIdsToRemove || !natureIdsToRemove.contains(nature[i]))
				if (!newList.contains(nature[i]))
					newList.add(nature[i]);
		}
		int ilen = null == natureIdsToAdd ? 0 : natureIdsToAdd.length;

		if ((newList.size() != nature.length) || ilen > 0) {
			// set new IDs
			needToUpdate = true;

			for (int i = 0; i < ilen; i++) {
				if (!newList.contains(natureIdsToAdd[i]))
					newList.add(natureIdsToAdd[i]);
			}

			nature = new String[newList.size()];
			newList.toArray(nature);
			desc.setNatureIds(nature);
		}
		return needToUpdate;
	}
}
