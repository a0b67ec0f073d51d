/*
 * Creates the src/main/java folder of a module below projectPath/module; mkdirs also makes src and
 * main, and leaves a folder that already exists as it is.
 */
package com.lorsator.uml.obf;

import java.io.File;

import org.eclipse.core.resources.IProject;

/**
 * Fixes a module project imported from a parent pom.xml: creates the Maven source folder that the
 * module's Java classpath names, when the module has none yet.
 */
public class ModuleSourceFolderFixer {

    private final File moduleDir;

    public ModuleSourceFolderFixer(String projectPath, String module, IProject project) {
        this.moduleDir = new File(projectPath, module);
    }

    public void createSourceFolder() {
        new File(moduleDir, "src" + File.separator + "main" + File.separator + "java").mkdirs();
    }
}
