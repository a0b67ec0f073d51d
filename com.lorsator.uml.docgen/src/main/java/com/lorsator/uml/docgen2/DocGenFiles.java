package com.lorsator.uml.docgen2;

import com.lorsator.uml.docgen.DocGenPlugin;
import com.pelteno.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

/**
 * File helpers for the documentation generator.
 */
public class DocGenFiles
{

    /**
     * Copies the src directory into the destination directory, recursively. The root folder itself is
     * copied as well (src is copied into dst).
     * 
     * @param src
     * @param dst
     * @throws IOException
     */
    public static void copyIntoDirectory(final File src, final File dst) throws IOException
    {
        copyTree(src, dst, true);
    }

    /**
     * Copies only the content of the src directory into the destination directory, recursively. Unlike
     * copyIntoDirectory the root folder itself is not copied.
     * 
     * @param src
     * @param dst
     * @throws IOException
     */
    public static void copyContentsInto(final File src, final File dst) throws IOException
    {
        copyTree(src, dst, false);
    }

    /**
     * Resolves paths starting with DOCGEN_HOME to a file path inside the plugin bundle.
     * 
     * @param path
     * @return the resolved path
     */
    public static String resolveDocGenPath(final String path)
    {
        // Null and paths not starting with DOCGEN_HOME are returned unchanged.
        if ((path == null) || !path.startsWith("DOCGEN_HOME"))
        {
            return path;
        }

        final Bundle bundle = DocGenPlugin.getDefault().getBundle();
        // The text after the prefix becomes a bundle entry: "DOCGEN_HOME/xsl/a.xsl" is looked up
        // as "/xsl/a.xsl".
        String replacement = path.substring("DOCGEN_HOME".length());
        replacement = StringUtil.replaceAll(replacement, "\\", "/");
        try
        {
            // Any lookup or resolution failure is logged, and the bare remainder is returned
            // instead of a full file path. toFileURL extracts the entry when the bundle is a jar.
            final URL url = FileLocator.toFileURL(bundle.getEntry(replacement));
            return new Path(url.getPath()).toFile().toString();
        }
        catch (final Exception e)
        {
            PluginLogger.logWithCause(replacement + " not found", e);
            return replacement;
        }
    }

    /**
     * Copies a src rooted tree into a destination directory. For example, if the src is a/b/c and the dst
     * is /x/y/z then the tree will be copied as /x/y/z/c when the root is copied.
     * 
     * @param src
     * @param dst
     * @param copyRoot true will put the root directory into the dst directory, false will only put the contents
     * @throws IOException
     */
    private static void copyTree(final File src, final File dst, final boolean copyRoot) throws IOException
    {
        // Only the last level is created with mkdir, so the parent of dst must already exist. An
        // existing dst that is not a directory is rejected.
        if (!dst.exists())
        {
            dst.mkdir();
        }
        else if (!dst.isDirectory())
        {
            throw new IOException("The given output argument is not a directory!");
        }

        if (src.isDirectory())
        {
            File myDst = dst;
            if (copyRoot)
            {
                final String sPath = dst.getPath() + "/" + src.getName();
                myDst = new File(sPath);
                myDst.mkdir();
            }
            final File[] children = src.listFiles();
            for (int i = 0; i < children.length; i++)
            {
                // Children are always copied with their root, so subdirectories keep their names
                // beneath myDst.
                copyTree(children[i], myDst, true);
            }
        }
        else
        {
            // A plain file is copied into dst under its own name.
            FileUtils.copyFileToDirectory(src, dst);
        }
    }

}
