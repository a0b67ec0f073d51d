package com.pelteno.explorer;

import com.pelteno.bridges.IBridge;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The context a model operation runs in: the project it works on, the bridge to the diagrams, and
 * access to the project's files.
 */
public interface IContextHandle {

	/** The bridge to the diagram objects. */
	IBridge getBridge();

	/** The workspace file at the given path. */
	IFile getFile(String path);

	/** A progress monitor for work nobody watches. */
	IProgressMonitor getNullProgressMonitor();

	/** The project the operation works on. */
	IProject getProject();

	/**
	 * The files of the project with one of the given extensions.
	 * 
	 * @param source
	 *            true to search only the source folders
	 */
	Collection findAllFiles(String[] extensions, boolean source);
}
