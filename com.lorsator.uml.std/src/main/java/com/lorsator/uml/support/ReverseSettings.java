/*
 * Context handle for a reverse run. It holds the bridge and project it was built with, plus public
 * option flags, and resolves files through FileUtil within that project. Callers may set the flags
 * through the fields or through the accessors. The list of JAR dependency paths is created on
 * first use, so getJarDependencies never returns null.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.util.FileUtil;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.bridges.IBridge;
import com.pelteno.explorer.IContextHandle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class ReverseSettings implements IContextHandle {

	public IProject project;
	/**
	 * There is no initializer, so reverse starts false like the other flags.
	 */
	public boolean reverse;

	public boolean reverseJava = false;
	public boolean reverseDeep = false;
	public boolean reverseBackup = false;
	public boolean reverseMethod = false;
	public boolean jarDependant = false;
	/**
	 * Stays null until the first addJarDependency or getJarDependencies call.
	 */
	public List<String> jarDependencies;

	public IBridge bridge;

	public ReverseSettings(IBridge bridge, IProject project) {
		this.project = project;
		this.bridge = bridge;
	}

	/* (non-Javadoc)
	 * @see com.pelteno.explorer.IContextHandle#getBridge()
	 */
	public IBridge getBridge()
	{
		return bridge;
	}

	/* (non-Javadoc)
	 * @see com.pelteno.explorer.IContextHandle#getFile(java.lang.String)
	 */
	public IFile getFile(String path)
	{
		return FileUtil.getFile(path);
	}

	/* (non-Javadoc)
	 * @see com.pelteno.explorer.IContextHandle#getNullProgressMonitor()
	 */
	public IProgressMonitor getNullProgressMonitor()
	{
		return UMLPlugin.NullProgressMonitor;
	}

	/* (non-Javadoc)
	 * @see com.pelteno.explorer.IContextHandle#getProject()
	 */
	public IProject getProject()
	{
		return project;
	}

	/* (non-Javadoc)
	 * @see com.pelteno.explorer.IContextHandle#findAllFiles(java.lang.String[], boolean)
	 */
	public Collection findAllFiles(String[] extentions, boolean source)
	{
		// The search is scoped to the project given at construction, build output left out. With
		// source set, only files under a source folder of the Java project are kept.
		Collection files = FileUtil.findFilesByExtension(project, extentions, false);
		// Without the source filter, the collection from FileUtil is returned as is.
		if (!source)
		{
			return files;
		}
		List result = new ArrayList();
		try
		{
			// Raw classpath entries are used, so source folders are matched by workspace path
			// against each file's full path.
			IClasspathEntry[] entries = JavaCore.create(project).getRawClasspath();
			for (Iterator i = files.iterator(); i.hasNext();)
			{
				IFile file = (IFile) i.next();
				for (int k = 0; k < entries.length; k++)
				{
					if (entries[k].getEntryKind() == IClasspathEntry.CPE_SOURCE
						&& entries[k].getPath().isPrefixOf(file.getFullPath()))
					{
						result.add(file);
						// The break keeps a file from being added twice when more than one source
						// entry is its prefix, as with nested source folders.
						break;
					}
				}
			}
		}
		catch (JavaModelException e)
		{
			// On a model failure the error is logged and the files collected so far are returned,
			// possibly none.
			LogManager.logError(e);
		}
		return result;
	}

	public boolean isReverse() {
		return reverse;
	}

	public void setReverse(boolean b) {
		reverse = b;
	}

	public boolean isReverseJava() {
		return reverseJava;
	}

	public void setReverseJava(boolean b) {
		reverseJava = b;
	}

	public boolean isReverseDeep() {
		return reverseDeep;
	}

	public void setReverseDeep(boolean b) {
		reverseDeep = b;
	}

	public boolean isReverseBuckup() {
		return reverseBackup;
	}

	public void setReverseBuckup(boolean b) {
		reverseBackup = b;
	}

	public boolean isReverseMethod() {
		return reverseMethod;
	}

	public void setReverseMethod(boolean b) {
		reverseMethod = b;
	}

	public boolean isJarDependant()
	{
		return jarDependant;
	}

	public void setJarDependant(boolean b)
	{
		jarDependant = b;
	}

	public void addJarDependency(String pathToJAR)
	{
		if (jarDependencies == null)
		{
			jarDependencies = new ArrayList<>();
		}
		// Each call appends, so duplicate paths are kept.
		jarDependencies.add(pathToJAR);
	}

	public List<String> getJarDependencies()
	{
		if (jarDependencies == null)
		{
			jarDependencies = new ArrayList<>();
		}
		// The live list is returned, so changes made by callers affect these settings.
		return jarDependencies;
	}
}
