/*
 * Writes an Ant build file named xdoclet.xml into a project's output directory. buildDocument
 * assembles the XML as text: first a path holding the library directory's JARs and the project's
 * library and variable classpath entries, then one target. The target creates any extra
 * directories, declares a taskdef for each enabled task against that path, and writes each task's
 * element tree. writeBuildFile creates the file and fills it with that text in UTF-8. Subclasses
 * can supply directories to create by overriding getExtraDirectories.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;

public class XdocletBuildFile {

    /**
     * Folder whose top-level .jar files go on the task classpath.
     */
    private String libraryDirectory;
    public String outputDirectory;

    public static final String TARGET_NAME = "generate";
    public static final String BUILD_FILE_NAME = "xdoclet.xml";
    public static final String CLASSPATH_ID = "xdoclet.classpath";

    public XdocletBuildFile(String libraryDirectory, String outputDirectory)
    {
        this.libraryDirectory = libraryDirectory;
        this.outputDirectory = outputDirectory;
    }

    public String getBuildFilePath()
    {
        // Joined with the platform separator: "gen" gives "gen/xdoclet.xml" on Unix, and a null
        // outputDirectory becomes "null" through String.valueOf.
        return new StringBuilder(String.valueOf(outputDirectory)).append(File.separatorChar).
                append(BUILD_FILE_NAME).toString();
    }

    public boolean hasBuildFile(IProject project)
    {
        return project.getFile(getBuildFilePath()).exists();
    }

    public void writeBuildFile(IProject project, NamedTypeRef[] tasks)
    {
        IFile file = project.getFile(getBuildFilePath());
        // The file is created first because IFile.setContents needs an existing resource.
        FileUtil.createFile(file.getFullPath().toOSString(), true);
        try {
            IJavaProject javaProject = JavaCore.create(project);
            // With force true the write goes ahead even if the resource is out of sync; with
            // keep-history true the old contents are saved in local history.
            file.setContents(new ByteArrayInputStream(
                buildDocument(javaProject, tasks, getExtraDirectories()).getBytes(StandardCharsets.UTF_8)),
                true, true, null);
        } catch( CoreException ex ) {
            // A failure is shown in an error dialog and also reported; the caller gets no
            // indication of it.
            MessageDialog.openError(UMLPlugin.getShell(),
                Messages.getMessage(51), ex.getMessage());
            ErrorReporter.report(ex);
            return;
        }
    }

    /**
     * @return the directories to create before generating, or null
     */
    public String[] getExtraDirectories()
    {
        return null;
    }

    public String buildDocument(IJavaProject javaProject, NamedTypeRef[] tasks, String[] extraDirs)
    {
        StringBuffer xmlContent = new StringBuffer(2000);
        xmlContent.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xmlContent.append("\n<project name=\"...\" default=\"").
                append(TARGET_NAME).
                append("\" basedir=\"..\">\n");

        // The path comes before the target because every taskdef refers to it by CLASSPATH_ID.
        appendClasspath(javaProject, xmlContent);

        xmlContent.append("<target name=\"").append(TARGET_NAME).append("\" description=\"").
                                            append(TARGET_NAME).append("\">\n");

        // A null extraDirs stops the loop at once, so no mkdir element is written.
        for( int i = 0; extraDirs != null && i < extraDirs.length; i++ )
        {
            xmlContent.append("<mkdir dir=\"").
                       append(extraDirs[i]).append("\"/>");
        }

        appendTaskDefinitions(xmlContent, tasks);

        // appendTags casts each element to TreeNode2, so the NamedTypeRef entries must be
        // TreeNode2 instances.
        appendTags(xmlContent, Arrays.asList(tasks));

        xmlContent.append("</target>\n");
        xmlContent.append("</project>\n");

        return xmlContent.toString();
    }

    public void appendClasspath(IJavaProject javaProject, StringBuffer xmlContent)
    {
        xmlContent.append("<path id=\"").append(CLASSPATH_ID).append("\">\n");
        xmlContent.append("<fileset dir=\"").append(libraryDirectory).append("\">\n");
        // Only JARs directly in the folder match; subfolders are not searched.
        xmlContent.append("<include name=\"*.jar\"/>\n");
        xmlContent.append("</fileset>\n");
        try {
            IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
            IClasspathEntry[] entries = javaProject.getRawClasspath();
            for( int i = 0; i < entries.length; i++ ) {
                IClasspathEntry entry = entries[i];
                // Only variable and library entries are written; source, project and container
                // entries add nothing.
                if( entry.getEntryKind() == IClasspathEntry.CPE_VARIABLE )
                {
                    IClasspathEntry refentry = JavaCore.getResolvedClasspathEntry(entry);
                    // A variable that does not resolve is left out.
                    if (refentry != null)
                        xmlContent.append("<pathelement path=\"").
                                   append(refentry.getPath()).append("\"/>\n");
                }
                else if( entry.getEntryKind() == IClasspathEntry.CPE_LIBRARY )
                {
                    IResource res = root.findMember(entry.getPath());
                    // A library found in the workspace is written as its file system location;
                    // otherwise, as for a JAR outside the workspace, the entry path is written
                    // unchanged.
                    if (res != null && res.exists())
                        xmlContent.append("<pathelement path=\"").
                                   append(res.getLocation()).append("\"/>\n");
                    else
                        xmlContent.append("<pathelement path=\"").
                                   append(entry.getPath()).append("\"/>\n");
                }
            }
        } catch (JavaModelException e) {
            ErrorReporter.report(e);
        }
        // This is written after the catch, so the path element is closed even when reading the
        // classpath fails.
        xmlContent.append("</path>\n");
    }

    /**
     * does nothing more than append those tags to xmlConten (see buildDocument).
     *
     * @param xmlContent
     * @param tags
     */
    public void appendTags(StringBuffer xmlContent, List tags) {
        Iterator iterator = tags.iterator();
        while (iterator.hasNext()) {
            TreeNode2 node = (TreeNode2) iterator.next();
            // A disabled node is skipped together with all of its children.
            if( !node.isEnabled() )
                continue;

            List attrList = node.getChildren();
            List children = node.getChildNodes();
            xmlContent.append('<').append(node.getName()).append(' ');
            Iterator attrIterator = attrList.iterator();
            while (attrIterator.hasNext()) {
                ConfigItem configItem = (ConfigItem) attrIterator.next();
                // An attribute is written when its item is used, or when its type is "FIXED"
                // regardless of the used flag.
                if( configItem.isUsed() || configItem.getType().equals("FIXED") )
                    xmlContent.append(configItem.getLabel()).
                               append("=\"").append(configItem.getValue()).
                               append('"').append(' ');
            }
            // With no child nodes the element closes itself: a node "task" with a used item dir =
            // "out" gives <task dir="out" />.
            if (children.size() == 0)
                xmlContent.append("/>\n");
            else {
                xmlContent.append(">\n");
                // Children are written by this same method, so nesting can go to any depth.
                appendTags(xmlContent, children);
                xmlContent.append("</").append(node.getName()).append(">\n");
            }
        }
    }

    private static void appendTaskDefinitions( StringBuffer xmlContent, NamedTypeRef[] tasks )
    {
        for( int i = 0; i < tasks.length; i++ ) {
            NamedTypeRef ntr = tasks[i];
            if( !ntr.isEnabled() )
                continue;

            // An enabled task named "t" of class "a.T" yields <taskdef
            // classpathref="xdoclet.classpath" name="t" classname="a.T"/>.
            xmlContent.append("<taskdef classpathref=\"").
                       append(CLASSPATH_ID).
                       append("\" ");
            xmlContent.append("name=\"").
                       append(ntr.getName()).
                       append("\" ");
            xmlContent.append("classname=\"").
                       append(ntr.getClassName()).
                       append("\"/>\n");
        }
    }

}
