/*
 * Provides helpers for locating, creating and scanning files and folders, both as workspace
 * resources and as plain file-system directories. The getFile and getFolder helpers return
 * workspace handles without touching disk; createFile and createFolders build on them and create
 * any missing parents. findFilesByExtension walks one project, or that project and the projects it
 * references, and skips each Java output folder found by getOutputPaths. Failures are mostly
 * logged or printed rather than thrown, so callers get back handles that may not exist.
 */
package com.lorsator.uml.util;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.license.LicenseConstants;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Utilities for file handling.
 */
public class FileUtil {
	/**
	 * The property name used by getUserPath is built from these characters.
	 */
	public static final char[] userHomeChars = {
		'u',
		's',
		'e',
		'r',
		'.',
		'h',
		'o',
		'm',
		'e'};
	public static final String userHomeProperty = new String(userHomeChars);

	public static IFile getFile(String path) {
		return getFile(new Path(path));
	}
	
	/**
	 * Returns a handle that may not exist yet. Its existence must be checked with exists() before
	 * the file is read.
	 */
	public static IFile getFile(IPath path) {
		return (IFile)((Workspace)UMLPlugin.getWorkspace()).newResource(path, IFile.FILE);
	}
	
	public static IFolder getFolder(String path) {
		return (IFolder)((Workspace)UMLPlugin.getWorkspace()).newResource(
				new Path(path), IFolder.FOLDER);
	}
	
	public static IFolder getFolder(IPath path) {
		return (IFolder)((Workspace)UMLPlugin.getWorkspace()).newResource(
				path, IFolder.FOLDER);
	}

	public static void refreshFolder(IFolder folder) {
		if (folder == null) return ;
		try {
			folder.refreshLocal(IResource.DEPTH_ONE, UMLPlugin.NullProgressMonitor);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * For a parent directly under a project, the parent's path has only one segment. getFolder
	 * then throws, and the parent is refreshed as a project instead.
	 */
	public static void refreshFileParent(IFile file) {
		if (file == null) return ;
		IContainer container = file.getParent();
		IFolder folder = null;
		try {
			folder = getFolder(container.getFullPath());
		} catch(Exception e) {
			folder = null;
		}
		if (folder != null)
			refreshFolder(folder);
		else {
			try {
				((IProject)container).refreshLocal(IResource.DEPTH_ONE, null);
			} catch (CoreException e1) {
			}
		}
	}
	
	/**
	 * A null relativePath falls back to LicenseConstants.DEFAULT_FILE_PATH. Only the parent
	 * directories of the returned path are created on disk, never the file itself.
	 */
	public static IPath getUserPath(String relativePath) {
		StringBuilder sb = new StringBuilder();
		sb.append(System.getProperty(userHomeProperty))
			.append(File.separator);
		IPath path = new Path(System.getProperty(userHomeProperty));

		if (relativePath == null)
			relativePath = LicenseConstants.DEFAULT_FILE_PATH;

		path = path.append(relativePath);
		File f = path.removeLastSegments(1).toFile(); 
		
		try {
			f.mkdirs();
		} catch (RuntimeException ex) {
		}
		return path;
	}

	public static void collectFiles(File folder, Map fileMap) {
		collectFiles(folder, "/", fileMap);
	}

	/**
	 * Each key joins the namespace, a slash and the child name. From the root call, a file a.txt
	 * in sub-folder d is therefore keyed //d//a.txt. Only files are stored; directories are only
	 * recursed into.
	 */
	public static void collectFiles(File folder, String namespace, Map fileMap) {
		StringBuilder sb = new StringBuilder(namespace).append("/"); 
		File[] children = folder.listFiles();
		for (int i=0 ; i<children.length ; i++) {
			String name = sb.toString() + children[i].getName(); 
			if (children[i].isFile())
				fileMap.put(name, children[i]);
			else if (children[i].isDirectory())
				collectFiles(children[i], name, fileMap);
		}
	}
	
	/**
	 * Public methods to create files programatically.
	 */
	public static IFile createFile(String path, boolean isFull) {
		return createFile(new Path(path), isFull, null, UMLPlugin.NullProgressMonitor);
	}
	public static IFile createFile(String path, boolean isFull, IProgressMonitor monitor) {
		return createFile(new Path(path), isFull, null, monitor);
	}
	public static IFile createFile(String path, boolean isFull, 
		InputStream source, IProgressMonitor monitor) {
		return createFile(new Path(path), isFull, source, monitor);
	}
	public static IFile createFile(IPath path, boolean isFull, 
		IProgressMonitor monitor) {
		return createFile(path, isFull, null, monitor);
	}
	/**
	 * An existing file is returned unchanged, and source is not written to it. If a CoreException
	 * occurs, it is logged and the handle is still returned, so callers should check exists().
	 */
	public static IFile createFile(IPath path, boolean isFull, 
		InputStream source, IProgressMonitor monitor) {
		IFile file = getFile(path);
		if (file.exists() == true)
			return file;
		try {
			createFolders(path.removeLastSegments(1), isFull, monitor);
			file.create(source, true, monitor);
		} catch (CoreException e) {
			LogManager.logError(e);
		}
		return file;
	}
	/**
	 * The parent folders are made through createFolder, which chooses workspace or file-system
	 * creation by whether the first segment names an existing project.
	 */
	public static IFile createFile(IPath path, InputStream source, IProgressMonitor monitor) {
		IFile file = getFile(path);
		if (file.exists() == true)
			return file;
		try {
			createFolder(path.removeLastSegments(1), monitor);
			file.create(source, true, monitor);
		} catch (CoreException e) {
			LogManager.logError(e);
		}
		return file;
	}
	
	/**
	 * Creates folders. 
	 * <br> If the isFull parameter is true, creates all the folders as workspace resources;
	 * otherwise, creates them as plain directories in the file system.
	 * <br> When the isFull parameter is false, the output of this method is null.
	 */
	public static IFolder createFolders(IPath folderPath, 
		boolean isFull, IProgressMonitor monitor) {
		IFolder folder = null;
		if (isFull == false) {
			for (int i=1; i<=folderPath.segmentCount(); i++) {
				String path = folderPath.uptoSegment(i).toString();
				File file = new File(path);
				if (file.exists() == false)
					file.mkdir();
			}
			return folder;
		}
		
		String[] folderSegments = folderPath.segments();
			// The first segment is taken as the project, and each later segment is created as a
			// workspace folder in turn. For /p/a/b, this creates /p/a and then /p/a/b and returns
			// the deepest folder. With a single segment the loop never runs and null is returned.
			String path = File.separatorChar + folderSegments[0];
			try {
				for (int i=1; i<folderSegments.length; i++) {
					String segment = folderSegments[i];
					path += File.separatorChar + segment;
					folder = getFolder(path);
					if (folder.exists() == false)
						folder.create(true, true, monitor);
				}
			} catch (CoreException e) {
				LogManager.logError(e);
			}
		return folder;
	}
	/**
	 * A path whose first segment is not an existing project is created as plain directories, and
	 * null is returned.
	 */
	public static IFolder createFolder(IPath path, IProgressMonitor monitor) {
		IProject project = UMLPlugin.getWorkspace().getRoot().getProject(path.segment(0));
		if (project == null || project.exists() == false)
			return createFolders(path, false, monitor);
		return createFolders(path, true, monitor);
	}

	/**
	 * Accepts the extensionArray array as a list of file extensions to look for, and
	 * collects the files recursively with one of these extensions.
	 * 
	 * The parameters traverseReferencedProjects determines the depth to which the search
	 * will go.
	 * 
	 * Returns a collection of IFile objects.
	 */
	public static Collection findFilesByExtension(
			IProject project, 
			String[] extensionArray, 
			boolean traverseReferencedProjects) {

		// The projects set records each visited project, so cyclic project references are walked
		// only once.
		HashSet projects = new HashSet();
		HashSet collectedFiles = new HashSet();
		HashSet extensions = new HashSet();
		for (int i=0 ; i<extensionArray.length; i++) {
			extensions.add(extensionArray[i]);
		}
		if (traverseReferencedProjects) {
			collectProjectFiles(project, projects, extensions, collectedFiles);
		} else {
			collectMatchingFiles(project, extensions, getOutputPaths(project), collectedFiles);
		}
		return collectedFiles;
	}

	/**
	 * Collects the project's default output location plus the output location of each source
	 * entry, as full-path strings. A non-Java project gets an empty set.
	 */
	public static HashSet getOutputPaths(IProject project) {
		HashSet outputPaths = new HashSet();
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject == null || javaProject.exists() == false)
			return outputPaths;

		try {
			outputPaths.add(javaProject.getOutputLocation().toString());
			IClasspathEntry[] classpathEntries = javaProject.getRawClasspath();
			for (int i=0 ; i<classpathEntries.length; i++) {
				IClasspathEntry entry = classpathEntries[i];
				if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
					IPath outputPath = entry.getOutputLocation();
					if (outputPath != null)
						outputPaths.add(outputPath.toString());
				}
			}
		} catch(JavaModelException jme) {
			jme.printStackTrace();
		}
		return outputPaths;
	}
	
	/**
	 * Collects matching files recursively, skipping the ignored paths.
	 */
	public static void collectMatchingFiles(
			IContainer container, HashSet extensions, HashSet ignoredPaths, Collection collectedFiles) {
		String path = container.getFullPath().toString();
		// Matched on the exact full path: reaching an output folder other than the project itself
		// skips it and everything beneath it. Members other than files and folders are ignored.
		if (container.getType() != IResource.PROJECT && ignoredPaths.contains(path))
			return;
		try {
			IResource[] members = container.members();
			for (int i=0 ; i<members.length ; i++) {
				switch (members[i].getType()) {
					case IResource.FILE : {
						IFile file = (IFile)members[i];
						// The extension is compared without its dot. A file with no extension
						// yields null and matches only if extensions contains null.
						if (extensions.contains(file.getFullPath().getFileExtension())) {
							collectedFiles.add(file);
						}
						break;
					}
					case IResource.FOLDER : {
						IContainer subFolder = (IContainer)members[i];
						collectMatchingFiles(subFolder, extensions, ignoredPaths, collectedFiles);
						break;
					}
				}
			}
		} catch(CoreException ce) {
			ce.printStackTrace();
		}
	}

	public static void collectProjectFiles(
			IProject project, 
			HashSet collectedProjects, 
			HashSet extensions,
			Collection collectedFiles) {
		// Closed projects are skipped without being recorded.
		if (project == null || collectedProjects.contains(project) || 
				project.isOpen() == false)
			return;
		// The project is recorded before its references are followed, so a cycle of references
		// ends when it comes back to this project.
		collectedProjects.add(project);
		collectMatchingFiles(project, extensions, getOutputPaths(project), collectedFiles);
		try {
			IProject[] referencedProjects = project.getReferencedProjects();
			for (int i=0 ; i<referencedProjects.length ; i++) {
				collectProjectFiles(referencedProjects[i], collectedProjects, extensions, collectedFiles);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
}
