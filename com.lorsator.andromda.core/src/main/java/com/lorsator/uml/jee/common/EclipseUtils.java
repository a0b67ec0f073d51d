/*
 * Offers two static helpers that share no state: one refreshes every resource of the Eclipse
 * workspace, the other deletes a folder tree bottom-up through java.io.
 */
package com.lorsator.uml.jee.common;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Workspace and file helpers for the Maven actions and the project factory.
 */
public class EclipseUtils {

	/**
	 * Refreshes the whole workspace, so that it sees the files Maven or java.io wrote or deleted.
	 */
	public static void refreshWorkspace() throws CoreException {
		ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, null);
	}

	/**
	 * Deletes a directory with everything in it.
	 * 
	 * @return true if it is gone
	 */
	public static boolean deleteDirectory(File directory) {
		File[] children = directory.listFiles();
		// listFiles gives null when the path is not a directory or cannot be read; then only the
		// final delete runs, and it returns false for a missing path.
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				if (children[i].isDirectory()) {
					// Recursion empties a subdirectory before that subdirectory's own delete. The
					// results of the child deletes are ignored, so any failure shows only as false
					// from the outer delete.
					deleteDirectory(children[i]);
				} else {
					children[i].delete();
				}
			}
		}
		return directory.delete();
	}
}
