/*
 * Maps a plug-in relative path to a file-system path by joining it to the local file URL of the
 * plug-in root.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.UMLStandardPlugin;
import com.lorsator.uml.util.message.LogManager;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;

/**
 * Turns a path inside this plug-in (such as "/resources/j2ee/servers.xml") into a path of the
 * local file system.
 */
public class PathResolver
{
	private PathResolver()
	{
	}

	/**
	 * The local file for the given plug-in path. The file need not exist; for a path the plug-in
	 * does not hold, the result names a file that does not exist. When the plug-in's root cannot
	 * be made local, the error is logged and the path is returned as given.
	 */
	public static String resolve(String path)
	{
		try
		{
			// FileLocator.toFileURL gives a file URL for the bundle root, extracting it to a local
			// cache when the plug-in is packed; getFile keeps only its path part.
			String root = FileLocator.toFileURL(UMLStandardPlugin.getRootUrl()).getFile();
			// File joins root and path with the platform separator: root /x/plugin/ and
			// /resources/a.xml give /x/plugin/resources/a.xml.
			return new File(root, path).getPath();
		}
		catch (IOException e)
		{
			LogManager.logError(e);
			return path;
		}
	}
}
