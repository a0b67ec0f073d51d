/*
 * Builds a throwaway multi-module Maven application on disk, imports it into the workspace, and
 * offers small helpers the other tests share: finding a project by name, reading a file, and
 * pumping the UI event loop while waiting. make(name) picks a new temporary folder and hands off
 * to make(name, parent). That method writes every pom.xml and the mda module's andromda.xml first,
 * so the files exist before the import runs. Everything is static and nothing is kept between
 * calls.
 */
package com.lorsator.uml.tests;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Display;

import com.lorsator.uml.wtp.eclipse.ressources.AndroMDAModulesReorganisation;

/**
 * Makes an AndroMDA application for the tests: a parent pom.xml with the modules mda, core and web,
 * each with its own pom.xml (core depends on the application's "common" artifact, as generated
 * applications do), imported as the projects NAME-mda, NAME-core and NAME-web.
 */
final class AndroMDAApplications {

    private AndroMDAApplications() {
    }

    /** The application in a new temporary folder. */
    static File make(String name) throws Exception {
        return make(name, Files.createTempDirectory(name).toFile());
    }

    /** The application in the given folder. */
    static File make(String name, File parent) throws Exception {
        // The parent pom's groupId and artifactId both come from the name. For example,
        // make("shop") gives groupId test.shop and artifactId shop, and the module list names the
        // three folders written below.
        write(new File(parent, "pom.xml"), pom(name, name, "<modules><module>mda</module><module>core</module>"
            + "<module>web</module></modules>", ""));
        write(new File(parent, "mda/pom.xml"), pom(name, name + "-mda", "", ""));
        write(new File(parent, "mda/src/main/config/andromda.xml"), "<andromda/>");
        // Only core gets a dependency. For "shopbuild" it is test.shopbuild:shopbuild-common:1.0,
        // built from the same group as every pom here.
        write(new File(parent, "core/pom.xml"), pom(name, name + "-core", "", "<dependencies><dependency>"
            + "<groupId>test." + name + "</groupId><artifactId>" + name + "-common</artifactId><version>1.0</version>"
            + "</dependency></dependencies>"));
        write(new File(parent, "web/pom.xml"), pom(name, name + "-web", "", ""));
        // The import runs only after all files are on disk, and the folder is returned so callers
        // can find the files they later check.
        new AndroMDAModulesReorganisation().importProjectModulesIntoWorkspace(parent.getPath(), name);
        return parent;
    }

    static IProject project(String name) {
        return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    }

    /** Runs the UI event loop until the condition holds or the time is up; returns the condition. */
    static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws Exception {
        // The deadline is fixed once, before the loop, so time spent dispatching events counts
        // against it.
        long end = System.currentTimeMillis() + millis;
        Display display = Display.getCurrent();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // readAndDispatch returns false once the queue is empty, so this drains every pending
            // event before each 50 ms sleep. Off the UI thread Display.getCurrent() is null, and
            // the loop then only sleeps.
            while (display != null && display.readAndDispatch()) {
            }
            Thread.sleep(50);
        }
        // The condition is tested once more, so a condition that turned true during the last sleep
        // still reports true.
        return condition.getAsBoolean();
    }

    static String read(File file) throws Exception {
        // Decodes with the platform default charset.
        return new String(Files.readAllBytes(file.toPath()));
    }

    /**
     * Every pom gets version 1.0 and packaging pom. The groupId is "test." plus the group, so
     * installs land under test/GROUP/ in a Maven repository.
     */
    private static String pom(String group, String artifact, String modules, String dependencies) {
        return "<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>"
            + "<groupId>test." + group + "</groupId><artifactId>" + artifact + "</artifactId><version>1.0</version>"
            + "<packaging>pom</packaging>" + modules + dependencies + "</project>";
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }
}
