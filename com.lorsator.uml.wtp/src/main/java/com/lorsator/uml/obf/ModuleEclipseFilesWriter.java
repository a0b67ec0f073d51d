/*
 * Each write method builds a fixed XML text and hands it to writeIfAbsent. That method creates the
 * parent folders and writes through FileUtility only when the target does not exist yet, so the
 * methods can run in any order and more than once.
 */
package com.lorsator.uml.obf;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IProject;

import com.lorsator.uml.wtp.eclipse.ressources.commons.FileUtility;

/**
 * Writes the Eclipse files of a module project imported from a parent pom.xml, so that the Java,
 * module-core and facet natures added next find their settings: writeClasspath the .classpath, writeComponent the web-tools
 * component, writeFacets the installed facets. A file the module already has is kept.
 */
public class ModuleEclipseFilesWriter {

    private final File moduleDir;

    private final String projectName;

    private final FileUtility files = new FileUtility();

    public ModuleEclipseFilesWriter(String projectPath, String module, IProject project) {
        this.moduleDir = new File(projectPath, module);
        // Only the name is kept from the project; it becomes the deploy-name of the component
        // file.
        this.projectName = project.getName();
    }

    public void writeClasspath() throws IOException {
        // The src/main/java source entry is the folder that ModuleSourceFolderFixer creates;
        // compiled classes go to target/classes.
        writeIfAbsent(new File(moduleDir, ".classpath"),
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<classpath>\n"
            + "\t<classpathentry kind=\"src\" path=\"src/main/java\"/>\n"
            + "\t<classpathentry kind=\"con\" path=\"org.eclipse.jdt.launching.JRE_CONTAINER\"/>\n"
            + "\t<classpathentry kind=\"output\" path=\"target/classes\"/>\n</classpath>\n");
    }

    public void writeComponent() throws IOException {
        writeIfAbsent(new File(moduleDir, ".settings" + File.separator + "org.eclipse.wst.common.component"),
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<project-modules id=\"moduleCoreId\" project-version=\"1.5.0\">\n"
            + "\t<wb-module deploy-name=\"" + projectName + "\">\n"
            + "\t\t<wb-resource deploy-path=\"/\" source-path=\"/src/main/java\"/>\n"
            + "\t</wb-module>\n</project-modules>\n");
    }

    public void writeFacets() throws IOException {
        writeIfAbsent(new File(moduleDir, ".settings" + File.separator + "org.eclipse.wst.common.project.facet.core.xml"),
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faceted-project>\n"
            + "\t<installed facet=\"jst.java\" version=\"5.0\"/>\n</faceted-project>\n");
    }

    private void writeIfAbsent(File file, String content) throws IOException {
        // Changes to these texts therefore reach only modules that lack the file; an existing one
        // is not compared.
        if (!file.exists()) {
            // The parent is never null here, as every target lies under moduleDir; this call also
            // makes .settings when it is missing.
            file.getParentFile().mkdirs();
            files.write(file, content);
        }
    }
}
