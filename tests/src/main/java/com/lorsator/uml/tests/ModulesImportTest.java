/*
 * Lays out a parent folder by hand: a parent pom.xml listing mda, core and web, an andromda.xml
 * under mda, and empty core and web folders. It imports this under the name shop, then checks that
 * the three projects are open, which natures each carries, and how andromda.xml was rewritten.
 */
package com.lorsator.uml.tests;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Test;

import com.lorsator.uml.wtp.eclipse.ressources.AndroMDAModulesReorganisation;

/**
 * Importing the modules of a parent pom.xml makes one project a module, marks them with the
 * AndroMDA nature, the "core" module also with the Hibernate nature, and patches the mda module.
 */
public class ModulesImportTest {

    /**
     * Nature ids are given as strings rather than through a class constant.
     */
    private static final String ANDROMDA = "com.lorsator.uml.wtp.andromdaNature";

    private static final String HIBERNATE = "com.lorsator.uml.wtp.hibernateNature";

    @Test
    public void importMarksModulesWithTheirNatures() throws Exception {
        File parent = Files.createTempDirectory("shop").toFile();
        // This pom has no groupId or version, only the module list.
        write(new File(parent, "pom.xml"), "<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modules>"
            + "<module>mda</module><module>core</module><module>web</module></modules></project>");
        File andromdaXml = new File(parent, "mda/src/main/config/andromda.xml");
        // The entities property starts as ${common.generated.dir}; the last assertion expects the
        // import to have rewritten it.
        write(andromdaXml, "<andromda><property name=\"hibernateVersion\">3</property>"
            + "<property name=\"entities\">${common.generated.dir}</property></andromda>");
        // core and web get no pom.xml; bare folders are enough for their projects to be made.
        new File(parent, "core").mkdirs();
        new File(parent, "web").mkdirs();

        // "shop" becomes the project prefix, giving shop-mda, shop-core and shop-web.
        new AndroMDAModulesReorganisation().importProjectModulesIntoWorkspace(parent.getPath(), "shop");

        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        IProject mda = root.getProject("shop-mda");
        IProject core = root.getProject("shop-core");
        IProject web = root.getProject("shop-web");
        assertTrue(mda.isOpen() && core.isOpen() && web.isOpen());
        // The mda module itself does not get the AndroMDA nature; only core and web do.
        assertFalse(mda.hasNature(ANDROMDA));
        assertTrue(core.hasNature(ANDROMDA));
        // Only core carries the Hibernate nature; web is checked below not to have it.
        assertTrue(core.hasNature(HIBERNATE));
        assertTrue(web.hasNature(ANDROMDA));
        assertFalse(web.hasNature(HIBERNATE));
        // Reads the file back in the default charset and looks for the rewritten property.
        assertTrue(new String(Files.readAllBytes(andromdaXml.toPath())).contains(
            "<property name=\"entities\">${core.generated.dir}</property>"));
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }
}
